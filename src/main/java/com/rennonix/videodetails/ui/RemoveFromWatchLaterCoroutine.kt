/*
 * Asks the repository to remove the video from watch later and reports the result to the user as a
 * toast message.
 */
package com.rennonix.videodetails.ui

import com.rennonix.android.R

internal suspend fun VideoDetailsViewModel.removeFromWatchLaterNow() {
    updateState { copy(
        videoDetailsViewState = withWatchLaterLoading(videoDetailsViewState, false)) }
    val success = videosMetadataRepository.removeFromWatchLater(videoId)
    if (success) {
        updateState { copy(
            toastMessage = resources.getString(R.string.succeeded_to_remove_from_watch_later)) }
    } else {
        updateState { copy(
            toastMessage = resources.getString(R.string.failed_to_remove_from_watch_later)) }
        // Only on failure is withWatchLaterLoading called again with true, after the failure toast
        // is set.
        updateState { copy(
            videoDetailsViewState = withWatchLaterLoading(videoDetailsViewState, true)) }
    }
}
