/*
 * A composable slot that shows pop-ups for the given reactions, forwarding the nullable video
 * duration to showReactionPopups.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.Composable
import com.rennonix.player.TimeBarReaction
import com.rennonix.player.showReactionPopups

internal class ReactionsPopUpContent(
    private val videoDurationInMs: Long?,
    private val reactionsToPopUp: List<TimeBarReaction>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showReactionPopups(videoDurationInMs, reactionsToPopUp)
    }
}
