/*
 * Turns a MutableState<String> into a callback whose writes recompose any composable reading it.
 */
package com.rennonix.commonui

import androidx.compose.runtime.MutableState

internal class PasswordChangeHandler(
    private val password: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newPassword: String) {
        password.value = newPassword
    }
}
