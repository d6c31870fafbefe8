/*
 * Releases the requester's focus first, then hides the software keyboard. With a null controller
 * only the focus is released.
 */
package com.rennonix.videoslist

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class FocusAndKeyboardDismiss(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?
) : Function0<Unit> {
    override fun invoke() {
        focusRequester.freeFocus()
        keyboardController?.hide()
    }
}
