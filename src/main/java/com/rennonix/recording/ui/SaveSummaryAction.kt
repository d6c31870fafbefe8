/*
 * Passes the summary field's plain text to onSave when invoked, dropping any styling in the
 * TextFieldValue.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class SaveSummaryAction(
    private val summaryState: MutableState<TextFieldValue>,
    private val onSave: (String) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onSave(summaryState.value.annotatedString.text)
    }
}
