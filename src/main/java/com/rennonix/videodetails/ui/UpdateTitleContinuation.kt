package com.rennonix.videodetails.ui

import com.rennonix.android.R

// Shows the new title right away, then asks the repository to save it. If that
// fails, an error message is shown and the previous title is put back.
internal suspend fun VideoDetailsViewModel.saveTitle(newTitle: String) {
    // Title before the edit, kept so a failed save can put it back; null when no details are
    // loaded.
    var oldTitle: String? = null
    readState { state -> oldTitle = state.videoDetailsViewState.invoke()?.title }
    updateState {
        copy(
            videoDetailsViewState = videoDetailsViewState.withTitle(newTitle),
            editingTitle = false,
        )
    }
    // The new title is already on screen before this save returns.
    val success = videosMetadataRepository.updateTitle(videoId, newTitle)
    if (!success) {
        updateState {
            copy(
                toastMessage = resources.getString(
                    R.string.failed_to_update_title_error_message,
                ),
            )
        }
        // With no earlier title, the new one stays on screen after a failed save.
        oldTitle?.let { previous ->
            updateState {
                copy(
                    videoDetailsViewState = videoDetailsViewState.withTitle(previous),
                )
            }
        }
    }
}
