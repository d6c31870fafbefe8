/*
 * Sets the test tag RECORDING_COUNTDOWN on the node it is applied to; CountdownText passes it to
 * semantics.
 */
package com.rennonix.recording.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object CountdownSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.testTag = "RECORDING_COUNTDOWN"
    }
}
