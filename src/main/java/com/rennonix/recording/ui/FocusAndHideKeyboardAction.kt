/*
 * Requests focus on the given FocusRequester and then hides the software keyboard; when the
 * keyboard controller is null, only the focus request happens.
 */
package com.rennonix.recording.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

private class FocusAndHideKeyboardAction(
        private val focusRequester: FocusRequester,
        private val keyboardController: SoftwareKeyboardController?) : () -> Unit {
    override fun invoke() {
        focusRequester.requestFocus()
        keyboardController?.hide()
    }
}
