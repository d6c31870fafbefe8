/*
 * Provides a reusable semantics block that sets the test tag "MIC_ICON" so UI tests can find the
 * node; instance returns the same stored lambda on every read.
 */
package com.rennonix.recording.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object MicIconSemantics {
    @Suppress("ktlint:standard:property-naming")
    private val MicIconSemantics: SemanticsPropertyReceiver.() -> Unit = {
        this.testTag = "MIC_ICON"
    }
    val instance: SemanticsPropertyReceiver.() -> Unit get() = MicIconSemantics
}
