package com.rennonix.recording.ui

import kotlinx.coroutines.launch

class FetchDataOnVideoId(
    private val viewModel: PostRecordScreenViewModel,
    private val videoId: String
) : Function1<PostRecordScreenState, Unit> {
    override fun invoke(state: PostRecordScreenState) {
        // A load starts only when neither a loaded video nor an error is present.
        if (state.loadedVideo == null && state.loadError == null) {
            viewModel.loadJob =
                viewModel.userCoroutineScope.launch(block = LoadVideoContinuation(viewModel, videoId))

            return
        }

        return
    }
}
