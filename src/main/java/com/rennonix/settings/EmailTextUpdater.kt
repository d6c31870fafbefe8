/*
 * Callable that stores each received text in the given email state.
 */
package com.rennonix.settings

import androidx.compose.runtime.MutableState

class EmailTextUpdater(private val emailText: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        emailText.value = text
    }
}
