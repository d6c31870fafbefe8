/*
 * Pins an element to the parent's start and top edges with 8 dp margins, placing it in the
 * top-start corner.
 */
package com.rennonix.player

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TopRowConstraints : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainScope: ConstrainScope,
    ) {
        constrainScope.run {
            start.linkTo(parent.start, margin = 8.dp)
            top.linkTo(parent.top, margin = 8.dp)
        }
    }
}
