/*
 * Semantics block that tags the node with a fixed test tag, so UI tests can find the offline
 * control whichever variant it shows.
 */
package com.rennonix.videodetails.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object OfflineButtonSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "OFFLINE_BUTTON"
    }

}
