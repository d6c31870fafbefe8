/*
 * No-argument callable that asks the wrapped focus requester to take focus.
 */
package com.rennonix.settings

import androidx.compose.ui.focus.FocusRequester

class FocusRequestAction(private val focusRequester: FocusRequester) : () -> Unit {
    override fun invoke() {
        focusRequester.requestFocus()
    }
}
