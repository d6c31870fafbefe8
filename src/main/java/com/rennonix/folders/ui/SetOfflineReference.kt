/*
 * A two-argument callback that launches setOffline with the video ID and offline flag in the view
 * model's scope.
 */
package com.rennonix.folders.ui

import kotlinx.coroutines.launch

internal class SetOfflineReference(
  private val receiver: FolderViewModel
) : (String, Boolean) -> Unit {
  override fun invoke(videoId: String, offline: Boolean) {
    receiver.viewModelScope.launch { receiver.setOffline(videoId, offline) }
  }
}
