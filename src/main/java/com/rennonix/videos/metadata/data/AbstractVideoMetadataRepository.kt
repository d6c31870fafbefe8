/*
 * Implements the network half of VideoMetadataRepository by calling VideoWebDataSource and turning
 * its sealed results into repository values, null or booleans. A per-video password store,
 * protected so subclasses share it, is written by fetchCredentials and read by the other fetches.
 * After a successful download-info or streaming-info fetch, the credentials go to
 * storeCloudFrontCredentials, which copies them into the injected CredentialsStore under the video
 * id. observeRecordingCompleted waits for a single completion update, then continues into
 * fetchCredentials.
 */
package com.rennonix.videos.metadata.data

import app.config.MaskedPassword
import app.config.PasswordStore
import com.rennonix.commonnet.CloudFrontCredentials
import com.rennonix.commonnet.CredentialsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

abstract class AbstractVideoMetadataRepository(
  private val videosApi: VideoWebDataSource,
  private val credentialsCache: CredentialsStore
) : VideoMetadataRepository {

  /**
   * Keyed by video id; the fetches here and in subclasses pass whatever get returns for the id as
   * the request password.
   */
  protected val conditionalRequestCache = PasswordStore()

  /**
   * Only a Success yields the video details, after its credentials are stored; every other result
   * returns null.
   */
  override suspend fun fetchDownloadInfo(videoId: String): DownloadInfo? {
    // put ignores a null password, so the fetch below still sends any password held for this id.
    conditionalRequestCache.put(videoId, null)

    val password = conditionalRequestCache.get(videoId)

    val fetchVideoResult = videosApi.fetchVideoDetails(videoId, password)

    return when (fetchVideoResult) {
      is VideoWebDataSource.TranscodedUrlResult.Success -> {
        val video = fetchVideoResult.info
        // Storing happens before returning, so the credentials are already in the CredentialsStore
        // when the caller gets the video.
        storeCloudFrontCredentials(video.credentials, videoId)

        video
      }

      else -> null
    }
  }

  /**
   * Stores initialPassword for the id, then sends what the store returns for that id; Success
   * yields StreamingInfo, anything else null.
   */
  override suspend fun fetchCredentials(
    videoId: String,
    initialPassword: MaskedPassword?
  ): StreamingInfo? {
    conditionalRequestCache.put(videoId, initialPassword)

    return when (val streamingInfoResult = videosApi.fetchVideoStatus(
      videoId,
      conditionalRequestCache.get(videoId)
    )) {
      is VideoWebDataSource.RawCdnUrlResult.Success -> {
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
    // first() suspends until the flow emits once and then stops collecting, so this waits for a
    // single update; a flow that completes without emitting makes first() throw
    // NoSuchElementException.
    when (val recordingStateOrNoChange = videosApi.recordingCompleted(videoId).first()) {
      is VideoWebDataSource.RecordingCompletedResult.Success -> {
        // A pushed Success whose flag is false does not fetch; it only logs a warning and returns
        // null.
        return if (recordingStateOrNoChange.recordingCompleted) {
          fetchCredentials(videoId, initialPassword)
        } else {
          Timber.w("Server pushed update to recordingCompleted subscription but recording is not complete")
          null
        }
      }

      is VideoWebDataSource.RecordingCompletedResult.AlreadyCompleted -> {
        // An already completed recording fetches streaming info without checking completion.
        return fetchCredentials(videoId, initialPassword)
      }

      is VideoWebDataSource.RecordingCompletedResult.Failed -> {
        return null
      }
    }
  }

  /**
   * The result is wrapped with flowOf, so the returned flow emits exactly one value and completes.
   */
  override suspend fun getVideoSource(videoId: String, offset: MaskedPassword?): Flow<VideoMetadataRepository.CaptionsResult> {
    val sourceResult = videosApi.fetchVideoUrl(
      videoId, conditionalRequestCache.get(videoId)
    )

    val captionResult = when (sourceResult) {
      is VideoWebDataSource.ShareLinkResult.Success -> {
        VideoMetadataRepository.CaptionsResult.Success(captionSourceUrl = sourceResult.url)
      }

      // A missing captions source, or a failed request, means no captions.
      else -> {
        VideoMetadataRepository.CaptionsResult.NoCaptions
      }
    }

    return flowOf(captionResult)
  }

  override suspend fun checkVideoExists(videoId: String): Boolean {
    return when (videosApi.deleteVideo(videoId)) {
      is VideoWebDataSource.DeleteResult.Success -> true
      is VideoWebDataSource.DeleteResult.Failure -> false
    }
  }

  override suspend fun saveWatchProgress(
    videoId: String,
    position: Int,
    duration: Int,
    percentComplete: Double,
    sessionId: String
  ): Boolean {
    // The when has no else branch, so it must cover every ProgressResult subtype; adding one will
    // not compile until it is mapped here.
    return when (videosApi.recordWatchProgress(
      videoId, position, duration, percentComplete, sessionId
    )) {
      is VideoWebDataSource.ProgressResult.Success -> true
      is VideoWebDataSource.ProgressResult.Failure -> false
    }
  }

  private fun storeCloudFrontCredentials(
    credentials: SignedUrlCredentials?, videoId: String
  ) {
    // Only the CloudFront variant is stored, copied field by field into the commonnet type; null
    // or any other variant is logged at info level and nothing is stored.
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
