/*
 * Waits for the session's first non-null video id, starts the data load for it, then writes the id
 * and its share URL into the screen state.
 */
package com.rennonix.recording.ui

import com.airbnb.mvrx.withState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class FetchDataContinuation(
    private val viewModel: PostRecordViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val videoFlow = VideoIdFlow(viewModel.recordingSessionRepository.observeSession(viewModel.recordingSessionId))
        // Skips session values without a video id, so this suspends until one is set instead of
        // failing.
        val videoId = videoFlow.filterNotNull().first()

        withState(viewModel, FetchDataOnVideoId(viewModel, videoId))

        viewModel.updateState(SetVideoIdState(
            viewModel = viewModel,
            videoId = videoId
        ))
    }
}
