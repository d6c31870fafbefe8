/*
 * Semantics block that sets a fixed test tag on the cancel-search button, letting UI tests find
 * it.
 */
package com.rennonix.search.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object CancelSearchButtonSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.testTag = "CANCEL_SEARCH_BUTTON"
    }
}
