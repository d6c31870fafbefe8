package com.rennonix.folders.ui

import kotlinx.coroutines.launch

private class UpdateVideoTitleReference(
  private val receiver: FolderViewModel
) : (videoId: String, title: String) -> Unit {
  /**
   * Launches in the view model scope and returns before the title is saved.
   */
  override fun invoke(videoId: String, title: String) {
    receiver.scope.launch { receiver.updateVideoTitle(videoId, title) }
  }
}
