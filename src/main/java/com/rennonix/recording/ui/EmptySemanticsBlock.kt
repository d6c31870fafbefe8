/*
 * Semantics block that sets no properties, so invoking it leaves the receiver unchanged.
 */
package com.rennonix.recording.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
