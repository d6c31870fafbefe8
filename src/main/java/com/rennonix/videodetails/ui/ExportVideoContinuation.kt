package com.rennonix.videodetails.ui

import com.rennonix.android.R
import kotlinx.coroutines.CompletableDeferred

// Reads the current title from the state and schedules a download of the video,
// then reports whether scheduling worked.
internal suspend fun VideoDetailsViewModel.exportVideo() {
    // withState hands the state to a callback, so this deferred lets the function wait for it
    // before reading the title.
    val state = CompletableDeferred<VideoDetailsState>()
    readState { state.complete(it) }
    // Null when details aren't loaded; it is still passed on.
    val videoTitle = state.await().videoDetailsViewState.invoke()?.title
    val success = videosDownloadService.scheduleDownloadOf(videoId, videoTitle)
    if (success) {
        updateState {
            copy(toastMessage = resources.getString(R.string.downloading_video_message))
        }
    } else {
        updateState {
            copy(toastMessage = resources.getString(R.string.failed_to_download_video_error_message))
        }
    }
}
