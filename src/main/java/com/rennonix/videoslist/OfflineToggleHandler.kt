/*
 * Binds a video's id so a toggle callback receives only the new offline flag.
 */
package com.rennonix.videoslist

class OfflineToggleHandler(
  private val onOfflineTapped: (String, Boolean) -> Unit,
  private val video: VideoCardViewState
) : (Boolean) -> Unit {
  override fun invoke(isOffline: Boolean) {
    onOfflineTapped(video.id, isOffline)
  }
}
