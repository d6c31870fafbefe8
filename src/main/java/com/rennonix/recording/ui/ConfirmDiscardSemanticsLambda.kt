package com.rennonix.recording.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.x_2
import androidx.compose.ui.semantics.y_2

/**
 * Semantics block for the dialog's discard option, tagged CONFIRM_DISCARD_BUTTON.
 */
internal object ConfirmDiscardSemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p0: SemanticsPropertyReceiver) {
        y_2.a(p0)
        x_2.g(p0, "CONFIRM_DISCARD_BUTTON")
    }
}
