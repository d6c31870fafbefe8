package com.rennonix.folders.ui

/**
 * Passes a video's offline flag to the offline manager and leaves the view state as it is.
 */
internal suspend fun FolderViewModel.setOffline(videoId: String, offline: Boolean) {
  offlineManager.setOffline(videoId, offline)
}
