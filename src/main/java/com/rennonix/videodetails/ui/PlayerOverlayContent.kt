package com.rennonix.videodetails.ui

import androidx.compose.runtime.Composable
import com.rennonix.player.CommentMarker
import com.rennonix.player.ReactionMarker
import com.rennonix.player.showMarkers

/**
 * Draws comment and reaction markers over the player; a null duration is passed through unchanged.
 */
internal class PlayerOverlayContent(
    private val videoDurationInMs: Long?,
    private val comments: List<CommentMarker>,
    private val reactions: List<ReactionMarker>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showMarkers(videoDurationInMs, comments, reactions)
    }
}
