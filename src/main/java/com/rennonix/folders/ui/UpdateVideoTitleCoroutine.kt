/*
 * Sends a video's new title to the metadata repository and makes no change to view state.
 */
package com.rennonix.folders.ui

internal suspend fun FolderViewModel.updateVideoTitle(videoId: String, title: String) {
  videosMetadataRepository.updateTitle(videoId, title)
}
