/*
 * Single shared semantics block that marks the receiving node as a heading, so that accessibility
 * services can treat it as one when navigating.
 */
package com.rennonix.concourse.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal class SemanticsConfigurer private constructor() : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }

    companion object {
        val Instance: SemanticsConfigurer = SemanticsConfigurer()
    }
}
