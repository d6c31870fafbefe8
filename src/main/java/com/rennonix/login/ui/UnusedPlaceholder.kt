/*
 * Declares an empty class with no members or behavior.
 */
package com.rennonix.login.ui

class UnusedPlaceholder
