/*
 * ConstraintLayout rule that spans the infoAndFeeds reference horizontally and pins its bottom
 * 16dp above an anchor chosen from the screen state.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class InfoAndFeedsConstraints(
    private val infoAndFeeds: ConstrainedLayoutReference,
    private val reactionBar: ConstrainedLayoutReference,
    private val screenState: State<ScreenState>
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(infoAndFeeds.start)
        constrainScope.end.linkTo(infoAndFeeds.end)
        // screenState is read on each invocation. In fullscreen mode the anchor is the parent
        // bottom; otherwise it is the reaction bar's top.
        val bottomAnchor = if (screenState.value.fullscreenMode) constrainScope.parent.bottom else reactionBar.top
        constrainScope.bottom.linkTo(bottomAnchor, margin = 16.dp)
    }
}
