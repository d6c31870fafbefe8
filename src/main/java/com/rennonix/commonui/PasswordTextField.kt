/*
 * Holds the password in state that survives configuration changes and renders it through
 * ValidatedTextField, masked and with a password keyboard. Each edit updates that state first and
 * then reports the new text to the caller.
 */
package com.rennonix.commonui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import validation.ValidationState

/**
 * A [ValidatedTextField] for a password: it keeps the typed text itself, hides it, and reports
 * each change to [onValueChange].
 */
@Composable
fun PasswordTextField(
    onValueChange: (String) -> Unit,
    validationState: ValidationState,
    modifier: Modifier = Modifier,
    hint: String,
) {
    // Starts empty and is owned here: the caller cannot set or clear it, and only sees edits
    // through onValueChange.
    var text by rememberSaveable { mutableStateOf("") }
    ValidatedTextField(
        modifier = modifier,
        value = text,
        onValueChange = {
            text = it
            onValueChange(it)
        },
        hint = hint,
        validationState = validationState,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
    )
}
