/*
 * Used as a Compose semantics block: it marks the node as a heading and gives it a fixed test tag.
 */
package com.rennonix.recording.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.heading

// Semantics block for the discard-and-restart button.
object DiscardRestartButtonSemantics : Function1<SemanticsPropertyReceiver, Unit>  {
  override fun invoke(semantics : SemanticsPropertyReceiver) {
    semantics.heading()
    // UI tests must look the node up by this exact string.
    semantics.testTag = "DISCARD_AND_RESTART_BUTTON"
  }
}
