/*
 * Writes each new TextFieldValue into the held MutableState, so text, selection and composition
 * are replaced together.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class SummaryStateUpdater(private val summaryState: MutableState<TextFieldValue>) :
    (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        summaryState.value = it
    }
}
