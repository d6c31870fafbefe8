package com.rennonix.videodetails.ui

import com.airbnb.mvrx.Success
import com.rennonix.android.R

// Like saveTitle: shows the new description right away, then asks the repository to save it as
// the video's summary. If that fails, an error message is shown and the previous description is
// put back.
internal suspend fun VideoDetailsViewModel.saveDescription(newDescription: String) {
    var oldDescription: String? = null
    readState { state -> oldDescription = state.videoDetailsViewState.invoke()?.description }
    updateState {
        copy(
            videoDetailsViewState = videoDetailsViewState.withDescription(newDescription),
            editingDescription = false,
        )
    }
    val success = videosMetadataRepository.updateSummary(videoId, newDescription)
    if (!success) {
        updateState {
            copy(
                toastMessage = resources.getString(R.string.failed_to_update_description_error_message),
                videoDetailsViewState = videoDetailsViewState.withDescription(oldDescription),
            )
        }
    }
}

/** Puts a new description on a loaded video; a state that is not loaded is returned as it is. */
internal fun com.airbnb.mvrx.Async<VideoDetailsViewState>.withDescription(description: String?): com.airbnb.mvrx.Async<VideoDetailsViewState> =
    if (this is Success) Success(this().copy(description = description)) else this
