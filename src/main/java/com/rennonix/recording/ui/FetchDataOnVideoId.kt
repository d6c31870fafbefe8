package com.rennonix.recording.ui

import kotlinx.coroutines.launch

class FetchDataOnVideoId(
    private val viewModel: PostRecordViewModel,
    private val videoId: String
) : Function1<PostRecordScreenViewState, Unit> {
    override fun invoke(state: PostRecordScreenViewState) {
        // A load starts only when none has been started for this screen.
        if (viewModel.loadJob == null) {
            viewModel.loadJob =
                viewModel.userCoroutineScope.launch { fetchAutoContext(viewModel, videoId) }

            return
        }

        return
    }
}
