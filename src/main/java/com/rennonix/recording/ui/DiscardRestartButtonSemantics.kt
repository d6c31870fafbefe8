package com.rennonix.recording.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.x_2
import androidx.compose.ui.semantics.y_2

// Semantics block for the discard-and-restart button.
object DiscardRestartButtonSemantics : Function1<SemanticsPropertyReceiver, Unit>  {
  override fun invoke(semantics : SemanticsPropertyReceiver) {
    y_2.a(semantics)
    // Any lookup of this button by "DISCARD_AND_RESTART_BUTTON" must use exactly this string.
    x_2.g(semantics, "DISCARD_AND_RESTART_BUTTON")
  }
}
