package com.rennonix.folders.ui

import kotlinx.coroutines.launch

private class SetOfflineReference(
  private val receiver: FolderViewModel
) : (videoId: String, offline: Boolean) -> Unit {
  /**
   * Returns at once, and the offline change runs in a coroutine on the view model scope.
   */
  override fun invoke(videoId: String, offline: Boolean) {
    receiver.scope.launch { receiver.setOffline(videoId, offline) }
  }
}
