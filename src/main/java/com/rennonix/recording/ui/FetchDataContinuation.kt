package com.rennonix.recording.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class FetchDataContinuation(
    private val viewModel: PostRecordScreenViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val videoFlow = VideoIdFlow(viewModel.recordingSessionRepository.observeVideoId(viewModel.recordingSessionId))
        // Suspends until the session reports a non-null video id; only the first one is taken.
        val videoId = videoFlow.filterNotNull().first()

        // The load check reads state before the id and share URL are stored.
        viewModel.withState(FetchDataOnVideoId(viewModel, videoId))

        viewModel.setState(SetVideoIdState(
            viewModel = viewModel,
            videoId = videoId
        ))
    }
}
