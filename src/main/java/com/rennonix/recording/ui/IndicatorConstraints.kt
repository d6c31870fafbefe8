/*
 * Pins the close button 16dp below the parent's top and 16dp in from the start edge, or from the
 * end edge when rotation is 270, the mirror of CountdownConstraints, so the two buttons take
 * opposite top corners.
 */
package com.rennonix.recording.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** Places the close button. */
class IndicatorConstraints(private val rotation: Int) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        @Suppress("VariableName")
        val DEFAULT_PADDING = 16.dp
        constrainScope.top.linkTo(constrainScope.parent.top, margin = DEFAULT_PADDING)
        if (rotation == 270) {
            constrainScope.end.linkTo(constrainScope.parent.end, margin = DEFAULT_PADDING)
        } else {
            constrainScope.start.linkTo(constrainScope.parent.start, margin = DEFAULT_PADDING)
        }
    }
}
