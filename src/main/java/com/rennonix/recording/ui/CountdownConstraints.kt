/*
 * Pins the settings button 16dp below the parent's top and 16dp in from one side: the start edge
 * when rotation is 270, and the end edge for 0, 90, 180 or any other value.
 */
package com.rennonix.recording.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** Places the recording settings button. */
class CountdownConstraints(private val rotation: Int) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        @Suppress("VariableName")
        val DEFAULT_PADDING = 16.dp
        constrainScope.top.linkTo(constrainScope.parent.top, margin = DEFAULT_PADDING)
        if (rotation == 270) {
            constrainScope.start.linkTo(constrainScope.parent.start, margin = DEFAULT_PADDING)
        } else {
            constrainScope.end.linkTo(constrainScope.parent.end, margin = DEFAULT_PADDING)
        }
    }
}
