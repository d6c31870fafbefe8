/*
 * Declares an empty internal class with no members or constructor parameters.
 */
package com.rennonix.commonui

internal class UiPlaceholder
