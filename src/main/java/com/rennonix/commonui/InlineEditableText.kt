/*
 * Shows a string either as read-only text or, when the caller sets editing, as a text field that
 * edits a local copy of that string. The caller owns both the value and the editing flag. This
 * composable only reports outcomes: onTextPersisted when the Done action passes validateText, and
 * onCancelEdit when the field loses focus after it has been focused. In edit mode, a failed
 * validation marks the field as in error until the next keystroke. In read mode, an empty value
 * falls back to the placeholder with its own style.
 */
package com.rennonix.commonui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The style defaults chain: editModePlaceholderTextStyle falls back to
 * readModePlaceholderTextStyle, which falls back to readModeTextStyle. Passing only
 * readModeTextStyle therefore styles all four states alike.
 */
@Composable
fun InlineEditableText(
    value: String,
    onClick: (() -> Unit)?,
    onClickLabel: String?,
    modifier: Modifier = Modifier,
    editing: Boolean,
    onTextPersisted: (String) -> Unit,
    onCancelEdit: () -> Unit,
    validateText: (String) -> Boolean = { true },
    errorMessage: String? = null,
    readModeTextStyle: TextStyle = LocalTextStyle.current,
    readModePlaceholderTextStyle: TextStyle = readModeTextStyle,
    editModeTextStyle: TextStyle = readModeTextStyle,
    editModePlaceholderTextStyle: TextStyle = readModePlaceholderTextStyle,
    isHeading: Boolean = false,
    placeholderText: String? = null,
    readModeTextAlign: TextAlign? = null,
    readModeMaxLines: Int = Int.MAX_VALUE,
    readModeOverflow: TextOverflow = TextOverflow.Ellipsis,
    readModeOnTextLayout: (TextLayoutResult) -> Unit = { },
    editModeSingleLine: Boolean = false
) {
    // The click handler is attached only when both onClick and onClickLabel are non-null. It wraps
    // the whole box, so it applies in edit mode as well as read mode.
    val clickableModifier = if (onClick != null && onClickLabel != null) {
        Modifier.clickable(onClickLabel = onClickLabel, onClick = onClick)
    } else {
        Modifier
    }
    Box(
        modifier = modifier.then(clickableModifier),
        contentAlignment = Alignment.TopStart
    ) {
        if (editing) {
            // Remembered without keys, so the same requester survives recompositions while edit
            // mode lasts. Leaving edit mode discards it along with the rest of the edit state.
            val focusRequester = remember { FocusRequester() }
            //we want the state to reinitialize whenever the input text changes
            var editTextState by remember(value) { mutableStateOf(TextFieldValue(value)) }
            // Unlike editTextState, isError and cancelOnFocusLost are not keyed on value, so they
            // keep their state if value changes mid-edit.
            var isError by remember { mutableStateOf(false) }
            var cancelOnFocusLost by remember { mutableStateOf(false) }
            // place the cursor at the end of the text once editing starts
            LaunchedEffect(Unit) {
                // TextFieldValue(value) starts with the cursor at 0. For "abc", the selection
                // becomes TextRange(3), collapsed after the last character. The effect runs once
                // per entry into edit mode, so a later reset caused by a new value leaves the
                // cursor at 0.
                editTextState = editTextState.copy(
                    selection = TextRange(editTextState.text.length)
                )
            }
            Column {
                // Any keystroke clears the error flag, so the error message disappears as soon as
                // the user edits the text.
                TextField(
                    value = editTextState,
                    onValueChange = { newValue ->
                        editTextState = newValue
                        isError = false
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState ->
                            if (!focusState.isFocused && cancelOnFocusLost) {
                                // Only reached once SideEffect has set cancelOnFocusLost. The
                                // unfocused state reported before the field gains focus does not
                                // cancel the edit.
                                onCancelEdit()
                            }
                        },
                    textStyle = editModeTextStyle,
                    placeholder = placeholderText?.let { placeholderText ->
                        {
                            Text(
                                placeholderText,
                                style = editModePlaceholderTextStyle
                            )
                        }
                    },
                    isError = isError,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            if (validateText(editTextState.text)) {
                                // The exact text that passed validation is handed over. The flag
                                // is then cleared so that a focus loss before the next
                                // recomposition does not also call onCancelEdit.
                                onTextPersisted(editTextState.text)
                                cancelOnFocusLost = false
                            } else {
                                // Invalid text stays in the field and no callback runs; only the
                                // error state is shown.
                                isError = true
                            }
                        }
                    ),
                    singleLine = editModeSingleLine,
                    colors = TextFieldDefaults.colors(
                        focusedIndicatorColor = LocalColors.current.accent
                    )
                )
                // Leaves a 1dp gap between the field and any error text below it.
                Spacer(modifier = Modifier.height(1.dp))
                // The message appears only when both the flag is set and a message was supplied.
                // Without a message, only the field's own error styling shows.
                if (isError && errorMessage != null) {
                    Text(
                        errorMessage,
                        modifier = Modifier.padding(start = 16.dp),
                        color = MaterialTheme.colorScheme.error
                    )
                }
            }
            // SideEffect runs after every successful composition of this branch. Focus is
            // therefore requested again on each recomposition while editing, and cancelOnFocusLost
            // is set back to true each time.
            SideEffect {
                focusRequester.requestFocus()
                //don't cancel the edit onFocusLost until the user has actually focused the text field
                cancelOnFocusLost = true
            }
        } else {

            // Both branches fill the width; heading semantics are added only when isHeading is
            // true.
            val updatedModifier = if (isHeading) {
                Modifier.fillMaxWidth().semantics {
                    heading()
                }
            } else {
                Modifier.fillMaxWidth()
            }

            // The placeholder is used only for an exactly empty value, so a whitespace-only value
            // is shown as is. An empty value with no placeholder renders an empty Text.
            if (value.isEmpty() && placeholderText != null) {
                Text(
                    placeholderText,
                    modifier = updatedModifier,
                    textAlign = readModeTextAlign,
                    maxLines = readModeMaxLines,
                    overflow = readModeOverflow,
                    onTextLayout = readModeOnTextLayout,
                    style = readModePlaceholderTextStyle
                )
            } else {
                // Both read-mode branches share alignment, line limit, overflow and layout
                // callback; only the text and style differ.
                Text(
                    value,
                    modifier = updatedModifier,
                    textAlign = readModeTextAlign,
                    maxLines = readModeMaxLines,
                    overflow = readModeOverflow,
                    onTextLayout = readModeOnTextLayout,
                    style = readModeTextStyle
                )
            }
        }
    }
}
