package com.rennonix.player

import com.rennonix.videos.metadata.data.StreamingInfo
import com.rennonix.videos.metadata.data.VideoMetadataRepository.VideoResult
import com.rennonix.videos.metadata.data.VideoMetadataRepository.VideoResult.VideoResultSuccess
import app.config.MaskedPassword
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Pairs each video result with its streaming info; outside the finished case the processing overlay is shown around the request
class VideoAndStreamingUrlFlow(
    val upstream: Flow<VideoResult>,
    val viewModel: PlayerViewModel,
    val videoId: String,
    val request: MaskedPassword?,
) : Flow<Pair<VideoResult, StreamingInfo?>> {
    /**
     * Each upstream value becomes exactly one pair, emitted in order. An exception from a
     * streaming-info call ends the collection.
     */
    override suspend fun collect(collector: FlowCollector<Pair<VideoResult, StreamingInfo?>>) {
        upstream.collect { value ->
            when (value) {
                is VideoResultSuccess -> {
                    // A finished video fetches its streaming info at once and leaves the view
                    // model state untouched.
                    if (value.video.videoPreviewData.complete) {
                        collector.emit(
                            value to viewModel.videosMetadataRepository.fetchCredentials(
                                videoId,
                                request
                            )
                        )
                    } else {
                        // The overlay state is set before the request starts.
                        viewModel.updateState(
                            ShowOverlayStateReducer
                        )
                        collector.emit(
                            value to viewModel.videosMetadataRepository.observeRecordingCompleted(
                                videoId,
                                request
                            ).also {
                                // This runs after the request returns and before the pair is
                                // emitted, so the overlay is cleared before downstream sees the
                                // pair. If the call throws, it is never set.
                                viewModel.updateState(
                                    HideOverlayStateReducer
                                )
                            }
                        )
                    }
                }
                else -> {
                    // A non-success result still fetches streaming info, with the same state order
                    // as an unfinished video.
                    viewModel.updateState(
                        ShowOverlayStateReducer
                    )
                    collector.emit(
                        value to viewModel.videosMetadataRepository.fetchCredentials(
                            videoId,
                            request
                        ).also {
                            viewModel.updateState(
                                HideOverlayStateReducer
                            )
                        }
                    )
                }
            }
        }
    }
}
