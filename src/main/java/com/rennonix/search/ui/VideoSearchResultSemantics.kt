/*
 * A reusable semantics lambda that sets the VIDEO_SEARCH_RESULT test tag on whatever node applies
 * it.
 */
package com.rennonix.search.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object VideoSearchResultSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "VIDEO_SEARCH_RESULT"
    }
}
