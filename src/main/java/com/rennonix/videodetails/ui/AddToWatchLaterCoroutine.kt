/*
 * Saves the view model's video to watch later: it sets the watch-later loading flag in the view
 * state before the repository call, then posts a success or failure toast from the returned
 * result.
 */
package com.rennonix.videodetails.ui

import com.rennonix.android.R
import kotlinx.coroutines.CoroutineScope

class AddToWatchLaterCoroutine(
    private val viewModel: VideoDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateState(watchLaterLoadingState)
        val isAdded = viewModel.videosMetadataRepository.addToWatchLater(viewModel.videoId)
        if (isAdded) {
            viewModel.updateState(watchLaterSuccessState)
        } else {
            // On failure the toast is set first, then a second update clears the loading flag
            // through withWatchLaterLoading with false.
            viewModel.updateState(watchLaterFailureState)
            viewModel.updateState { copy(videoDetailsViewState = withWatchLaterLoading(viewModelState = videoDetailsViewState,bool =  false)) }
        }
    }

    /**
     * The reducers are kept as extension-function values so that updateState can apply them to the
     * current state.
     */
    private val watchLaterLoadingState: VideoDetailsState.() -> VideoDetailsState = { copy(videoDetailsViewState = withWatchLaterLoading(viewModelState = videoDetailsViewState,bool =  true)) }

    private val watchLaterSuccessState: VideoDetailsState.() -> VideoDetailsState = { copy(toastMessage = viewModel.resources.getString(R.string.succeeded_to_save_to_watch_later)) }

    private val watchLaterFailureState: VideoDetailsState.() -> VideoDetailsState = { copy(toastMessage = viewModel.resources.getString(R.string.failed_to_save_to_watch_later)) }
}
