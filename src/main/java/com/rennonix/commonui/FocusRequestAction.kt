/*
 * Adapts a FocusRequester into a zero-argument function that asks it for focus.
 */
package com.rennonix.commonui

import androidx.compose.ui.focus.FocusRequester

internal class FocusRequestAction(
    private val focusRequester:
        FocusRequester,
) : () -> Unit {
    override fun invoke() {
        focusRequester.requestFocus()
    }
}
