package com.rennonix.videos.metadata.data

import app.config.MaskedPassword
import app.config.PasswordStore
import com.rennonix.api.LoomFlowAdapter
import com.rennonix.commonnet.CloudFrontCredentials
import com.rennonix.commonnet.CredentialsStore
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Shared fetch logic. Each successful video or streaming-info fetch also caches that response's
 * signed-URL credentials under the video id.
 */
abstract class AbstractVideoMetadataRepository(
  private val videosApi: VideosApi,
  private val credentialsCache: CredentialsStore
) : VideoMetadataRepository {

  protected val conditionalRequestCache = PasswordStore()

  override suspend fun getVideo2(videoId: String): Caption? {
    // Overwrites whatever password is held for this id with null, so the fetch below goes out with
    // null.
    conditionalRequestCache.put(videoId, null)

    val password = conditionalRequestCache.get(videoId)

    val fetchVideoResult = videosApi.fetchVideo(videoId, password)

    return when (fetchVideoResult) {
      is VideosApi.FetchResult.Success -> {
        val video = fetchVideoResult.video
        storeCloudFrontCredentials(video.credentials, videoId)

        video
      }

      else -> null
    }
  }

  override suspend fun fetchCredentials(
    videoId: String,
    initialPassword: MaskedPassword?
  ): StreamingInfo? {
    // Stored before the request so later calls for the same id, such as getVideoSource, send this
    // password too.
    conditionalRequestCache.put(videoId, initialPassword)

    return when (val streamingInfoResult = videosApi.fetchStreamingInfo(
      videoId,
      conditionalRequestCache.get(videoId)
    )) {
      is VideosApi.StreamingInfoResult.Success -> {
        val streamingInfo = streamingInfoResult.info
        storeCloudFrontCredentials(streamingInfo.credentials, videoId)

        streamingInfo
      }

      else -> null
    }
  }

  override suspend fun observeRecordingCompleted(
    videoId: String,
    initialPassword: MaskedPassword?
  ): StreamingInfo? {
    // Only the first emission is taken and the subscription then ends. That one state decides the
    // result.
    when (val recordingStateOrNoChange = videosApi.observeRecordingState(videoId).first()) {
      is VideosApi.RecordingState.Update -> {
        // An incomplete update returns null at once rather than waiting for a later push.
        return if (recordingStateOrNoChange.complete) {
          fetchCredentials(videoId, initialPassword)
        } else {
          Timber.w("Server pushed update to recordingCompleted subscription but recording is not complete")
          null
        }
      }

      is VideosApi.RecordingState.Refresh -> {
        // Refresh fetches streaming info without checking completion.
        return fetchCredentials(videoId, initialPassword)
      }

      is VideosApi.RecordingState.Unavailable -> {
        return null
      }
    }
  }

  override suspend fun getVideoSource(videoId: String, offset: MaskedPassword?): LoomFlowAdapter {
    // Sends whatever password is held for this id from an earlier call.
    val sourceResult = videosApi.fetchVideoSource(
      videoId, conditionalRequestCache.get(videoId)
    )

    val captionResult = when (sourceResult) {
      is VideosApi.SourceResult.Available -> {
        val captionUrl = sourceResult.url
        when (captionUrl) {
          // A source without a URL is treated the same as NotAvailable.
          null -> VideoMetadataRepository.CaptionResult.NoCaptions
          else -> VideoMetadataRepository.CaptionResult.Available(url = captionUrl)
        }
      }

      is VideosApi.SourceResult.NotAvailable -> {
        VideoMetadataRepository.CaptionResult.NoCaptions
      }
    }

    return LoomFlowAdapter(1, captionResult)
  }

  override suspend fun checkVideoExists(videoId: String): Boolean {
    return when (videosApi.checkExists(videoId)) {
      is VideosApi.ExistsResult.Found -> true
      is VideosApi.ExistsResult.NotFound -> false
    }
  }

  override suspend fun saveWatchProgress(
    videoId: String,
    position: Int,
    duration: Int,
    percentComplete: Double,
    sessionId: String
  ): Boolean {
    return when (videosApi.recordWatchProgress(
      videoId, position, duration, percentComplete, sessionId
    )) {
      is VideosApi.WatchProgressResult.Saved -> true
      is VideosApi.WatchProgressResult.Rejected -> false
    }
  }

  /**
   * Only CloudFront credentials are cached. Any other type is logged and not stored.
   */
  private fun storeCloudFrontCredentials(
    credentials: SignedUrlCredentials, videoId: String
  ) {
    when (credentials) {
      is SignedUrlCredentials.CloudFrontCredentials -> {
        credentialsCache.putCredentials(
          videoId,
          CloudFrontCredentials(
            credentials.signature, credentials.keyPairId, credentials.policy, credentials.expires
          )
        )

        Timber.d("[%s] Store CloudFront credentials for video", videoId)
      }

      else -> {
        Timber.i("[%s] Could not store credentials for video. Unknown credentials type", videoId)
      }
    }
  }
}
