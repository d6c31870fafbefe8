/*
 * A constraint block that centers an element horizontally and spans it from the parent's top down
 * to the label.
 */
package com.rennonix.onboarding.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LabelConstraintBlock(
    private val labelRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The 2.dp margin keeps the element that far above the label's top edge.
            bottom.linkTo(labelRef.top, margin = 2.dp)
        }
    }
}
