/*
 * Marks a mode selector as a heading and tags it for tests; for example, RecordingMode.UPLOAD gets
 * the tag UPLOAD_SELECTOR.
 */
package com.rennonix.recording.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.heading

class ScreenSelectorSemanticsLambda(
  private val screen: RecordingMode
) : (SemanticsPropertyReceiver) -> Unit {

  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.heading()
    receiver.testTag = "${screen.name}_SELECTOR"
  }
}
