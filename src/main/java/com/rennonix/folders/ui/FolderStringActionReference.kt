/*
 * A string callback that launches deleteVideo for the given video ID in the view model's scope.
 */
package com.rennonix.folders.ui

import kotlinx.coroutines.launch

internal class FolderStringActionReference(
  private val receiver: FolderViewModel
) : (String) -> Unit {
  override fun invoke(videoId: String) {
    receiver.viewModelScope.launch { receiver.deleteVideo(videoId) }
  }
}
