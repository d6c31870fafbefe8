/*
 * Links all four edges to the matching parent edges, which centers the element both horizontally
 * and vertically inside the parent.
 */
package com.rennonix.player

import androidx.constraintlayout.compose.ConstrainScope

internal object CenterColumnConstraints : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainScope: ConstrainScope,
    ) {
        constrainScope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
