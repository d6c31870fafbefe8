/*
 * ConstraintLayout rule that stretches width and height to its constraints and sits beside or
 * below the video reference. End and bottom always attach to the parent; top and start depend on
 * orientation and on whether a fullscreen feed is open.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class VideoLayoutConstraintsPortrait(
    private val isLandscape: Boolean,
    private val video: ConstrainedLayoutReference,
    private val screenState: State<ScreenState>
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val start = constrainScope.start
        val top = constrainScope.top
        val bottom = constrainScope.bottom
        val parent = constrainScope.parent
        bottom.linkTo(parent.bottom)
        constrainScope.end.linkTo(parent.end)
        // Because both axes use fillToConstraints, the anchors chosen below decide the size as
        // well as the position.
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.height = Dimension.fillToConstraints
        // Only landscape with an open fullscreen feed starts at the parent top after the video's
        // end. Every other case, including portrait fullscreen, stacks it below the video from the
        // parent start.
        if (isLandscape && screenState.value.isFullscreenFeedOpen()) {
            top.linkTo(parent.top)
            start.linkTo(video.end)
        } else {
            top.linkTo(video.bottom)
            start.linkTo(parent.start)
        }
    }
}
