/*
 * Declares an empty class with no members or behaviour.
 */
package com.rennonix.app.ui

class AppUiPlaceholder
