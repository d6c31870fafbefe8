/*
 * Semantics block for the confirm-discard button: marks the node as a heading and tags it
 * CONFIRM_DISCARD_BUTTON for tests.
 */
package com.rennonix.recording.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.heading

internal object ConfirmDiscardSemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p0: SemanticsPropertyReceiver) {
        p0.heading()
        p0.testTag = "CONFIRM_DISCARD_BUTTON"
    }
}
