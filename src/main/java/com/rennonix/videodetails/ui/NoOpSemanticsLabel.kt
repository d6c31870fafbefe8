/*
 * Semantics block that sets nothing, used where a merged node needs no extra properties.
 */
package com.rennonix.videodetails.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object NoOpSemanticsLabel : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = Unit

}
