package com.rennonix.folders.ui

import kotlinx.coroutines.launch

private class FolderStringActionReference(
  private val receiver: FolderViewModel
) : (videoId: String) -> Unit {
  /**
   * Launches deleteVideo for the given id in the view model scope and returns immediately.
   */
  override fun invoke(videoId: String) {
    receiver.scope.launch { receiver.deleteVideo(videoId) }
  }
}
