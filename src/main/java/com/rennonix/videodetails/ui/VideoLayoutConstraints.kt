/*
 * ConstraintLayout rule placed relative to the video reference. End and bottom always attach to
 * the parent; top and start depend on orientation and the current fullscreen flag.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VideoLayoutConstraints(
    private val isLandscape: Boolean,
    private val video: ConstrainedLayoutReference,
    private val screenState: State<ScreenState>
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val top = constrainScope.top
        val start = constrainScope.start
        val end = constrainScope.end
        val parent = constrainScope.parent
        end.linkTo(parent.end)
        constrainScope.bottom.linkTo(parent.bottom)
        // Landscape fullscreen sets top to the parent top and start to the video's end; portrait
        // fullscreen sets top to the video's bottom and start to the parent start.
        if (isLandscape && screenState.value.fullscreenMode) {
            top.linkTo(parent.top)
            start.linkTo(video.end)
        } else if (screenState.value.fullscreenMode) {
            top.linkTo(video.bottom)
            start.linkTo(parent.start)
        } else {
            start.linkTo(parent.start)
        }
    }
}
