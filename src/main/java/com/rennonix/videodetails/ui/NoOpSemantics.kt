/*
 * Empty semantics block: it sets no properties, so only the merge flag passed alongside it takes
 * effect.
 */
package com.rennonix.videodetails.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object NoOpSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = Unit

}
