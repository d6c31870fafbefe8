package com.rennonix.videodetails.ui

import com.rennonix.android.R

internal suspend fun VideoDetailsViewModel.removeFromWatchLater() {
    // The flag is cleared before the request.
    setState { copy(
        videoDetailsViewState = videoDetailsViewState.copy(watchLaterRequestCompleted = false)) }
    val success = videosMetadataRepository.removeFromWatchLater(videoId)
    if (success) {
        setState { copy(
            toastMessage = resources.getString(R.string.succeeded_to_remove_from_watch_later)) }
    } else {
        setState { copy(
            toastMessage = resources.getString(R.string.failed_to_remove_from_watch_later)) }
        // Only the failure branch sets the flag back to true; success leaves it false.
        setState { copy(
            videoDetailsViewState = videoDetailsViewState.copy(watchLaterRequestCompleted = true)) }
    }
}
