package com.rennonix.recording.ui

import kotlinx.coroutines.launch

class FetchDataOnVideoId(
    private val viewModel: PostRecordViewModel,
    private val videoId: String
) : Function1<PostRecordScreenViewState, Unit> {
    override fun invoke(state: PostRecordScreenViewState) {
        // A load starts only when neither a loaded video nor an error is present.
        if (state.loadedVideo == null && state.loadError == null) {
            viewModel.loadJob =
                viewModel.userCoroutineScope.launch(block = LoadVideoContinuation(viewModel, videoId))

            return
        }

        return
    }
}
