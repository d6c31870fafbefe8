/*
 * Asks the repository to delete the current video, then in one state update closes the UI on
 * success or sets a failure toast message.
 */
package com.rennonix.videodetails.ui

import com.rennonix.android.R

internal suspend fun VideoDetailsViewModel.deleteVideo() {
    val videoWasDeleted = videosMetadataRepository.deleteVideo(videoId)

    updateState {
        if (videoWasDeleted) {
            copy(closeUI = true)
        } else {
            copy(toastMessage = resources.getString(R.string.failed_to_delete_video_error_message))
        }
    }
}
