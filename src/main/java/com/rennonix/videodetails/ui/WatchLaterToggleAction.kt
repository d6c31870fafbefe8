package com.rennonix.videodetails.ui

/**
 * Toggle 'Watch later' status for the video.
 *
 * if `watchLaterNext` is true add video to Watch later. if `watchLaterNext` is false, remove
 * from Watch later.
 */
internal class WatchLaterToggleAction(
  private val addToWatchLater: () -> Unit,
  private val removeFromWatchLater: () -> Unit,
) : (Boolean) -> Unit {
  override fun invoke(watchLaterNext: Boolean) {
    // Exactly one callback runs per call; repeated true calls invoke addToWatchLater again.
    if (watchLaterNext) addToWatchLater() else removeFromWatchLater()
  }
}
