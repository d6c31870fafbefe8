/*
 * A two-string callback that launches updateVideoTitle with the video ID and new title in the view
 * model's scope.
 */
package com.rennonix.folders.ui

import kotlinx.coroutines.launch

internal class UpdateVideoTitleReference(
  private val receiver: FolderViewModel
) : (String, String) -> Unit {
  override fun invoke(videoId: String, title: String) {
    receiver.viewModelScope.launch { receiver.updateVideoTitle(videoId, title) }
  }
}
