package com.rennonix.player

import com.rennonix.player.PlayerViewModel.CombineResult
import kotlinx.coroutines.flow.combine
import app.config.MaskedPassword
import com.rennonix.videos.metadata.data.StreamingInfo
import com.rennonix.videos.metadata.data.VideoMetadataRepository.VideoResult
import kotlinx.coroutines.flow.Flow

/**
 * Reads the closed captions preference, looks up the locally stored media file and loads the
 * video together with its transcript into the view state.
 */
internal suspend fun PlayerViewModel.fetchDataCoroutine(
  password: MaskedPassword?,
) {
  // The preference is read once here and handed to the reducer.
  val displayClosedCaptions = preferencesStore?.displayClosedCaptionsPreference()

  val localFile = mediaDataRepository?.localFileFor(videoId)
  // The cached file is kept only if it exists on disk. A missing repository or a missing file both
  // leave it null.
  this.cachedFile = if (localFile?.exists() == true) {
    localFile
  } else {
    null
  }

  val videoFlow = loadVideoFlow(videoId, password)
  val transcriptFlow = videosMetadataRepository.getVideoSource(videoId, password)
  // Combine emits only after both flows have emitted. After that it emits again whenever either
  // one does, pairing the latest values.
  val mergeFlow = videoFlow.combine(transcriptFlow) { videoAndStreamingUrlResult, videoTranscriptResult ->
    CombineResult(videoAndStreamingUrlResult, videoTranscriptResult)
  }
  // Each Async emission, including loading and failure, passes through the reducer.
  loadJob = executeIntoState(mergeFlow, FetchDataStateReducer(this, displayClosedCaptions))
}

/** The video's metadata results, each paired with its streaming info by [VideoAndStreamingUrlFlow]. */
internal suspend fun PlayerViewModel.loadVideoFlow(
  videoId: String,
  password: MaskedPassword?,
): Flow<Pair<VideoResult, StreamingInfo?>> =
  VideoAndStreamingUrlFlow(videosMetadataRepository.fetchVideoMetadata(videoId, password), this, videoId, password)
