/*
 * Asks the repository to remove a video from Watch Later. It then sets the snackbar message to the
 * success or failure string, chosen by the boolean the repository returns.
 */
package com.rennonix.folders.ui

import com.rennonix.android.R

internal suspend fun FolderViewModel.removeFromWatchLater(videoId: String) {
  if (videosMetadataRepository.removeFromWatchLater(videoId)) {
    updateState { copy(snackbarMessage = resources.getString(R.string.succeeded_to_remove_from_watch_later)) }
  } else {
    updateState { copy(snackbarMessage = resources.getString(R.string.failed_to_remove_from_watch_later)) }
  }
}
