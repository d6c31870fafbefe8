/*
 * Renders a single-line text field whose error styling, trailing icon and message below it are all
 * driven by one ValidationState. Focus is tracked locally, and together with the current value it
 * decides which style the label uses. labelTextStyle supplies the 20sp input style shared by the
 * typed text and the resting hint.
 */
package com.rennonix.commonui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import validation.ValidationState

@Composable
fun ValidatedTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    hint: String,
    validationState: ValidationState,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Saved with rememberSaveable so the label mode survives recreation; the onFocusChanged hook
    // on the caller's modifier is its only writer.
    var isFocused by rememberSaveable { mutableStateOf(false) }
    // Computed once so the field's error colouring and the message below always agree.
    val isError = validationState is ValidationState.Error
    Column {
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.onFocusChanged { focusState ->
                isFocused = focusState.isFocused
            },
            textStyle = labelTextStyle(),
            label = {
                val showCenteredHint = !isFocused && value.isEmpty()
                if (showCenteredHint) {
                    // When unfocused and empty, the hint uses the same 20sp style as the input, so
                    // it reads like placeholder text inside the field.
                    Text(
                        hint,
                        style = labelTextStyle()
                    )
                } else {
                    // Otherwise the hint falls back to the label's default style.
                    Text(hint)
                }
            },
            trailingIcon = {
                if (validationState is ValidationState.Error) {
                    // In the error state this icon replaces any trailingIcon the caller passed;
                    // its meaning is exposed through the SemanticsInvalidFieldIcon semantics
                    // rather than a content description.
                    Icon(
                        imageVector = Icons.Filled.Error,
                        contentDescription = null,
                        modifier = Modifier.semantics(properties = SemanticsInvalidFieldIcon)
                    )
                } else {
                    // Outside the error state the caller's icon is shown, or nothing if it is
                    // null.
                    trailingIcon?.invoke()
                }
            },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true
        )
        // Error message below the field, only shown when validation failed
        if (isError) {
            // The cast cannot fail here because isError is true only for ValidationState.Error.
            val errorMsg = (validationState as ValidationState.Error).message
            Text(
                text = errorMsg,
                modifier = Modifier.padding(start = 16.dp),
                style = LocalTypography.current.errorText.copy(
                    color = LocalColors.current.colorSlot6
                )
            )
        }
    }
}

@Composable
fun labelTextStyle(): TextStyle {
    // Reads a composition local, so it can only be called from composable code; only fontSize is
    // overridden.
    return LocalTypography.current.inputText.copy(
        fontSize = 20.sp
    )
}
