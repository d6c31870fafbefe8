/*
 * Shows the player's fullscreen feeds toggle as a Compose content function, passing in the
 * fullscreen flag, the feeds-open flag and the click callback it captured.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.Composer
import com.rennonix.player.PlayerControls

class FullscreenPlayerContent(
    private val fullscreenMode: Boolean,
    private val fullscreenFeedsOpen: Boolean,
    private val toggleFullscreenFeeds: () -> Unit,
) : Function2<Composer, Int, Unit> {
  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
    // Unless the change bits under mask 11 equal 2 while the composer is skipping, the toggle is
    // redrawn; otherwise skipToGroupEnd skips this group.
    if (changed and 11 != 2 || !composer.skipping) {
      PlayerControls.FullscreenFeedsToggle(
        fullscreenMode = fullscreenMode,
        fullscreenFeedsOpen = fullscreenFeedsOpen,
        onClick = toggleFullscreenFeeds,
        composer = composer,
        changed = 0,
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
