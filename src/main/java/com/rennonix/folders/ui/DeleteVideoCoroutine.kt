/*
 * Deletes a video by id through the repository; only a failed deletion changes state, by setting
 * an error snackbar message.
 */
package com.rennonix.folders.ui

import com.rennonix.android.R

internal suspend fun FolderViewModel.deleteVideo(videoId: String) {
    val deleted = videosMetadataRepository.deleteVideo(videoId)
    if (!deleted) {
        updateState { copy(snackbarMessage = resources.getString(R.string.failed_to_delete_video_error_message)) }
    }
}
