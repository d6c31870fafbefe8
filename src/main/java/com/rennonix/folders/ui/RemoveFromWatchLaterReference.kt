package com.rennonix.folders.ui

import kotlinx.coroutines.launch

private class RemoveFromWatchLaterReference(
  private val receiver: FolderViewModel
) : (videoId: String) -> Unit {
  /**
   * Returns at once, and the snackbar result is set later by the launched coroutine.
   */
  override fun invoke(videoId: String) {
    receiver.scope.launch { receiver.removeFromWatchLater(videoId) }
  }
}
