/*
 * Loads a video's metadata and streaming info together with its transcript, logs failures from
 * either as non-fatal analytics events, and copies the results into the view state. fetchData
 * joins the two repository flows and hands each part to its own handler. initializePlayer later
 * builds a media source from a cached file or a pending stream URL, adds the transcript URL from
 * the state, and prepares the player. updatePosition saves the last known playback position.
 */
package com.rennonix.player

import auth.UserProvider
import com.rennonix.videos.metadata.data.VideoMetadataRepository.CaptionResult
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.single

class PlayerViewModel {
    private suspend fun fetchData() {
        // combine emits only after both flows have emitted, and again on every later emission.
        // single then requires exactly one combined value, so each repository flow must emit once
        // and complete, or fetchData throws.
        val videoResult =
            combine(
                loadVideoAndStreamingUrl(videoId, userSession),
                loadVideoTranscript(videoId, userSession),
            ) { a, b -> CombineResult(a, b) }.single()

        // The video state is set before the transcript state, and the transcript handler changes
        // state only on success.
        handleVideoAndStreamingUrl(videoResult.getVideoAndStreamingUrlResult)
        handleVideoTranscriptResult(videoResult.getVideoTranscriptResult)
    }

    private suspend fun loadVideoAndStreamingUrl(
        videoId: String,
        userProvider: UserProvider?,
    ): Flow<Pair<VideoResult, StreamingInfo>> {
        // onEach passes every result through unchanged, and its logging runs only when the flow is
        // collected. Only the LoomAi and Regular errors are logged, each with its reason and
        // errorType.
        return videosMetadataRepository.getVideoAndStreamingUrl(videoId, userProvider)
            .onEach { videoResult ->
                // Log any video issues to analytics
                when (val result = videoResult.first) {
                    is VideoResult.Error.LoomAi -> analyticsLogger.logNonFatal(result.reason) { "API Errors in Video metadata for $videoId: ${it.errorType}" }

                    is VideoResult.Error.Regular -> analyticsLogger.logNonFatal(result.reason) { "API Errors in Video metadata for $videoId: ${it.errorType}" }

                    else -> {}
                }
            }
    }

    private suspend fun loadVideoTranscript(
        videoId: String,
        userProvider: UserProvider?,
    ): Flow<CaptionResult> {
        // Every transcript result is passed on unchanged, so fetchData still gets a value when
        // loading the transcript failed.
        return videosMetadataRepository.getTranscript(videoId, userProvider)
            .onEach { transcriptResult ->
                // Log any transcript issues to analytics
                when (transcriptResult) {
                    is CaptionResult.Error -> {
                        analyticsLogger.logNonFatal(transcriptResult.reason) { "Unable to load VTT files for $videoId with error ${it.errorType}" }
                    }
                    else -> {}
                }
            }
    }

    /**
     * Helper functions to handle the results of the loading operations within the fetchData() method.
     */
    private fun handleVideoAndStreamingUrl(videoResult: Pair<VideoResult, StreamingInfo>) {
        // The video result and the streaming info are written in one setState call, even when the
        // video result is an error.
        val (video, streamingUrl) = videoResult
        setState {
            copy(
                video = video,
                streamingVideo = streamingUrl,
            )
        }
    }

    private fun handleVideoTranscriptResult(transcriptUrl: CaptionResult) {
        when (transcriptUrl) {
            is CaptionResult.Success ->
                setState {
                    copy(transcriptUrl = transcriptUrl.url)
                }
            else -> {} // Errors already logged in loadVideoTranscript
        }
    }

    // Prepares the current player with the downloaded file or the streaming URL, once per player instance
    private fun initializePlayer() {
        val player = exoPlayer ?: return
        if (started) return
        // The transcript URL is read from the state, so it holds only what
        // handleVideoTranscriptResult stored before this call.
        val transcriptUrl = withState(this) { it.transcriptUrl }
        val file = cachedFile
        val streamUrl = pendingStreamUrl
        val mediaSource =
            when {
                file != null -> mediaSourceFactory.loadFromFile(file, transcriptUrl, mediaMetadata)
                streamUrl != null -> mediaSourceFactory.loadFromUrl(videoId, streamUrl, transcriptUrl, mediaMetadata)
                else -> return
            }
        player.setMediaSource(mediaSource)
        player.prepare()
        playbackJob?.setPlayer(player)
        started = true
    }

    private suspend fun updatePosition(position: Int?) {
        try {
            // A null position is skipped, and an Exception from the save is logged instead of
            // rethrown.
            if (position != null) {
                videosMetadataRepository.updateLastKnownPosition(videoId, position)
            }
        } catch (e: Exception) {
            analyticsLogger.log(e)
        }
    }
}
