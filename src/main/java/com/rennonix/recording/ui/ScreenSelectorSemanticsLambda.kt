package com.rennonix.recording.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.x_2
import androidx.compose.ui.semantics.y_2

class ScreenSelectorSemanticsLambda(
  private val screen: RecordingMode
) : (SemanticsPropertyReceiver) -> Unit {

  override fun invoke(receiver: SemanticsPropertyReceiver) {
    y_2.a(receiver)
    // The string passed is the mode name with "_SELECTOR" appended, e.g. UPLOAD_SELECTOR.
    x_2.g(receiver, "${screen.name}_SELECTOR")
  }
}
