/*
 * A callback that launches removeFromWatchLater for the given video ID in the view model's
 * coroutine scope.
 */
package com.rennonix.folders.ui

import kotlinx.coroutines.launch

internal class RemoveFromWatchLaterReference(
  private val receiver: FolderViewModel
) : (String) -> Unit {
  override fun invoke(videoId: String) {
    receiver.viewModelScope.launch { receiver.removeFromWatchLater(videoId) }
  }
}
