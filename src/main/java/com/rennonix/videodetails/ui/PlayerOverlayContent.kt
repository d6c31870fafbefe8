/*
 * A composable slot that draws comment and reaction markers on the player time bar by forwarding
 * its captured duration and lists to showMarkers.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.Composable
import com.rennonix.player.TimeBarComment
import com.rennonix.player.TimeBarReaction
import com.rennonix.player.showMarkers

internal class PlayerOverlayContent(
    private val videoDurationInMs: Long?,
    private val comments: List<TimeBarComment>,
    private val reactions: List<TimeBarReaction>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showMarkers(videoDurationInMs, comments, reactions)
    }
}
