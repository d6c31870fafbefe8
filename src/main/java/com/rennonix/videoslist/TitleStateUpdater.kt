/*
 * Stores each edited TextFieldValue in the shared title state that TitleSaveAction later reads.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TitleStateUpdater(
  private val titleState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {

  override fun invoke(p1: TextFieldValue) {
    titleState.value = p1
  }
}
