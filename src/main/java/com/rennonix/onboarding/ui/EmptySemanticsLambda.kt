package com.rennonix.onboarding.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A semantics block that sets no semantics properties.
 */
internal object EmptySemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Being an object, this is one shared instance that never changes the receiver.
     */
    override fun invoke(emptySemanticsProperty: SemanticsPropertyReceiver) {
        // No Op
    }
}
