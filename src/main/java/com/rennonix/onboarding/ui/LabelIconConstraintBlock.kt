/*
 * A constraint block for an element that sits under either a label or an icon, reaches down to the
 * parent's bottom, and is centered horizontally.
 */
package com.rennonix.onboarding.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LabelIconConstraintBlock(
    private val label: Int?,
    private val labelRef: ConstrainedLayoutReference,
    private val iconRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            // With a null label, the element is placed under the icon; with any label id, it goes
            // under the label reference instead, 2.dp below in both cases.
            top.linkTo(if (label == null) iconRef.bottom else labelRef.bottom, margin = 2.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // The height wraps the content but can shrink to fit between the top and bottom links,
            // while the width is fixed at 2.dp.
            height = Dimension.preferredWrapContent
            width = Dimension.value(2.dp)
        }
    }
}
