/*
 * Singleton ConstraintLayout rule that centres the reaction bar horizontally in the parent and
 * pins its bottom to the parent's bottom.
 */
package com.rennonix.videodetails.ui

import androidx.constraintlayout.compose.ConstrainScope

object ReactionBarConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.linkTo(start = parent.start, end = parent.end)
        constrainScope.bottom.linkTo(parent.bottom)
    }
}
