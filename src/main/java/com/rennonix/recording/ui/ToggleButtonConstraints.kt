/*
 * Places the elapsed time label, which RecordingBar binds to this class. At rotation 0 or 180 it
 * sits 32dp below the top, centered horizontally.
 */
package com.rennonix.recording.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** Places the elapsed time label of a running recording. */
class ToggleButtonConstraints(private val rotation: Int) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        // Any other rotation centers it vertically, 32dp from the start edge, or from the end edge
        // at 270. That is the opposite edge from the control placed by LabelConstraints.
        if (rotation != 0 && rotation != 180) {
            constrainScope.top.linkTo(constrainScope.parent.top, margin = 0.dp)
            constrainScope.bottom.linkTo(constrainScope.parent.bottom, margin = 0.dp)
            if (rotation == 270) {
                constrainScope.end.linkTo(constrainScope.parent.end, margin = 32.dp)
            } else {
                constrainScope.start.linkTo(constrainScope.parent.start, margin = 32.dp)
            }
        } else {
            constrainScope.top.linkTo(constrainScope.parent.top, margin = 32.dp)
            constrainScope.start.linkTo(constrainScope.parent.start, margin = 0.dp)
            constrainScope.end.linkTo(constrainScope.parent.end, margin = 0.dp)
        }
    }
}
