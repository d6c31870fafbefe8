package com.rennonix.concourse.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Stateless, so callers share the single Instance instead of constructing new ones.
 */
internal class SemanticsConfigurer private constructor() : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        androidx.compose.ui.semantics.y_2.a(receiver)
    }

    companion object {
        val Instance: SemanticsConfigurer = SemanticsConfigurer()
    }
}
