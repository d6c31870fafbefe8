/*
 * Passes the title state's plain text to onSave, reading the value when invoked so the latest edit
 * is saved.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TitleSaveAction(
  private val titleState: MutableState<TextFieldValue>,
  private val onSave: (String) -> Unit
) : () -> Unit {
  override fun invoke() {
    onSave(titleState.value.annotatedString.text)
  }
}
