package com.rennonix.player

import androidx.media3.common.MediaMetadata
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.rennonix.player.PlayerViewModel.CombineResult
import com.rennonix.videos.metadata.data.VideoMetadata2 as VideoMetadata
import com.rennonix.videos.metadata.data.VideoMetadataRepository.CaptionsResult
import com.rennonix.videos.metadata.data.VideoMetadataRepository.VideoResult

/**
 * Applies the fetched video and transcript to the view model and to the [PlayerViewState].
 * Any result other than a success leaves the state untouched.
 */
internal class FetchDataStateReducer(
  private val viewModel: PlayerViewModel,
  private val displayClosedCaptions: Boolean?,
) : Function2<PlayerViewState, Async<CombineResult>, PlayerViewState> {

  override fun invoke(
    state: PlayerViewState,
    async: Async<CombineResult>,
  ): PlayerViewState {
    // On loading or failure, the view model fields below keep whatever an earlier success set.
    if (async !is Success) {
      return state
    }

    // Unwrap elements.
    val (videoAndStreamingUrlResult, videoTranscriptResult) = async()
    val (videoResult, _) = videoAndStreamingUrlResult
    val streamingVideo = videoAndStreamingUrlResult.second

    // Only an available transcript provides a closed captions URL.
    viewModel.pendingStreamUrl = when (videoTranscriptResult) {
      is CaptionsResult.Success -> videoTranscriptResult.captionSourceUrl
      else -> null
    }

    val userSession = viewModel.userSession
    viewModel.streamingVideo = streamingVideo

    var playingInfo = viewModel.playerSnapshot
    val initialPositionInSecs = viewModel.initialVideoPositionInSecs

    val isSuccess = videoResult is VideoResult.VideoResultSuccess
    val lastWatchTimeInSecs: Int? = if (isSuccess) {
      val videoResultSuccess = videoResult as VideoResult.VideoResultSuccess
      videoResultSuccess.video.videoPreviewData.lastWatchTime
    } else {
      null
    }
    // Only an unset position is replaced: by the requested start position, or else
    // by three seconds before the last watch time from the metadata.
    if (playingInfo.currentPosition == 0L) {
      // For example, a last watch time of 120 s gives 117 s, stored as 117000 ms. One of 2 s gives
      // -1 s, which the coercion below clamps to 0.
      val seekPositionInSecs = lastWatchTimeInSecs?.let { it - 3 }
      val finalPositionInSecs = initialPositionInSecs ?: seekPositionInSecs
      if (finalPositionInSecs != null) {
        playingInfo = playingInfo.copy(
          currentPosition = finalPositionInSecs.toLong().times(1000L).coerceAtLeast(0L),
        )
      }
    }
    // The snapshot is written back even when the position was already set and nothing changed.
    viewModel.playerSnapshot = playingInfo

    viewModel.mediaMetadata = if (isSuccess) {
      val videoMetadata = (videoResult as VideoResult.VideoResultSuccess).video.videoPreviewData
      MediaMetadata.Builder()
        .setTitle(videoMetadata.name)
        // The name join reads only the first and last names, so the list owner is carried over as an Owner.
        .setArtist(androidx.activity.c0_2.y(videoMetadata.owner.let { com.rennonix.videos.metadata.data.Owner(it.id, it.firstName, it.lastName, "", it.avatarPath) }))
        .build()
    } else {
      // Success result is the only one we care about.
      null
    }

    // Update telemetry with the video information we currently have.
    viewModel.telemetry.videoId = if (isSuccess) {
      val videoResultSuccess = videoResult as VideoResult.VideoResultSuccess
      videoResultSuccess.video.recordingVersion
    } else {
      null
    }

    viewModel.playbackAnalytics.let {
      val countVideoViews = if (isSuccess) {
        val videoResultSuccess = videoResult as VideoResult.VideoResultSuccess
        videoResultSuccess.video.videoPreviewData.totalViews
      } else {
        0
      }
      val videoMetadata = if (isSuccess) {
        val videoResultSuccess = videoResult as VideoResult.VideoResultSuccess
        // With no session the left side is null, so the viewer counts as owner only if the owner
        // id is null as well.
        val isOwner = (userSession?.userId == videoResultSuccess.video.videoPreviewData.owner.id)
        if (isOwner) {
          VideoMetadata.OWNER
        } else {
          VideoMetadata.VIEWER
        }
      } else {
        VideoMetadata.VIEWER
      }
      val accountId = if (isSuccess) {
        val videoResultSuccess = videoResult as VideoResult.VideoResultSuccess
        videoResultSuccess.video.videoPreviewData.owner.id
      } else {
        null
      }
      it.apply {
        // The flag is set only for non-owners, and only once the view count reaches 2.
        isVisible = countVideoViews >= 2 && videoMetadata == VideoMetadata.VIEWER
        this.videoMetadata = videoMetadata
        screenId = accountId
        sessionIndex = countVideoViews
      }
    }

    // Closed captions stay off unless the preference says otherwise.
    val isClosedCaptionsEnabled = displayClosedCaptions ?: false

    // Caption availability comes from the pending URL assigned above, so this copy must run after
    // that assignment.
    return state.copy(
      isClosedCaptionsAvailable = viewModel.pendingStreamUrl != null,
      isClosedCaptionsEnabled = isClosedCaptionsEnabled,
      isAnonymousViewer = userSession == null || userSession.userId.isEmpty(),
      isVideoInformationAvailable = true,
    )
  }
}
