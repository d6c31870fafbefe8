/*
 * Function object that reads the password state's value at each invocation and hands it to the
 * callback.
 */
package com.rennonix.commonui

import androidx.compose.runtime.State

private class PasswordSubmitAction(
    private val password: State<String>,
    private val onPasswordEntered: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onPasswordEntered(password.value)
    }
}
