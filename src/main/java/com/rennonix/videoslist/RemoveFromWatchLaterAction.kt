/*
 * Binds a video so a no-argument call passes its id to the removal callback.
 */
package com.rennonix.videoslist

class RemoveFromWatchLaterAction(
  private val onRemoveFromWatchLaterTapped: (String) -> Unit,
  private val video: VideoCardViewState
) : () -> Unit {
  override fun invoke() {
    onRemoveFromWatchLaterTapped(video.id)
  }
}
