/*
 * Places the control composed by NorteVia, which RecordingBar binds to this class. At rotation 0
 * or 180 it sits 28dp above the bottom, centered horizontally because both sides link with zero
 * margin.
 */
package com.rennonix.recording.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** Places the record, stop and countdown controls. */
class LabelConstraints(private val rotation: Int) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        // Any other rotation, such as 90 or 270, centers it vertically and places it 32dp from the
        // end edge, or from the start edge at 270.
        if (rotation != 0 && rotation != 180) {
            constrainScope.bottom.linkTo(constrainScope.parent.bottom, margin = 0.dp)
            constrainScope.top.linkTo(constrainScope.parent.top, margin = 0.dp)
            if (rotation == 270) {
                constrainScope.start.linkTo(constrainScope.parent.start, margin = 32.dp)
            } else {
                constrainScope.end.linkTo(constrainScope.parent.end, margin = 32.dp)
            }
        } else {
            constrainScope.bottom.linkTo(constrainScope.parent.bottom, margin = 28.dp)
            constrainScope.start.linkTo(constrainScope.parent.start, margin = 0.dp)
            constrainScope.end.linkTo(constrainScope.parent.end, margin = 0.dp)
        }
    }
}
