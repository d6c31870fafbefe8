/*
 * Adapts LoomApi2 calls to the VideosApiClient interface by turning each ApiResult into a
 * VideoWebDataSource result type. Each suspend method makes one call and branches on Success or
 * Failure, passing successes to VideoResultMappers. Only fetchVideo keeps the failure's error; the
 * others return a bare Failure. recordingCompleted maps a flow, producing one result per emitted
 * response. The only state is the injected loomApi.
 */
package com.rennonix.videos.metadata.data

import app.config.MaskedPassword
import app.graphql.VideoPlaySegmentInput
import com.apollographql.apollo3.api.Optional
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi2
import kotlinx.coroutines.flow.map

internal class RealNoAuthVideosWebService(
  private val loomApi: LoomApi2,
) : VideosApiClient {
  /**
   * Failure carries response.error through, unlike the other fetch methods.
   */
  override suspend fun fetchVideo(videoId: String, password: MaskedPassword?) =
    when (val response = loomApi.updateVideoDescription(videoId, password)) {
      is ApiResult.Success -> VideoResultMappers.mapVideoFull(response)
      is ApiResult.Failure -> VideoWebDataSource.VideoResult.Failure(response.error)
    }

  override suspend fun fetchVideoStatus(videoId: String, password: MaskedPassword?) =
    when (val response = loomApi.updateVideoVisibility(videoId, password)) {
      is ApiResult.Success -> VideoResultMappers.mapVideoSummary(response)
      is ApiResult.Failure -> VideoWebDataSource.StatusResult.Failure
    }

  override suspend fun fetchVideoUrl(videoId: String, password: MaskedPassword?) =
    when (val response = loomApi.updateVideoFolder(videoId, password)) {
      is ApiResult.Success -> VideoResultMappers.mapShareLink(response)
      is ApiResult.Failure -> VideoWebDataSource.UrlResult.Failure
    }

  override suspend fun fetchVideoDetails(videoId: String, password: MaskedPassword?) =
    when (val response = loomApi.updateVideoTags(videoId, password)) {
      is ApiResult.Success -> VideoResultMappers.mapVideoDetails(response)
      is ApiResult.Failure -> VideoWebDataSource.DetailsResult.Failure
    }

  /**
   * Only whether the call succeeded matters; any success payload is ignored.
   */
  override suspend fun deleteVideo(videoId: String) =
    when (loomApi.markVideoViewed(videoId)) {
      is ApiResult.Success -> VideoWebDataSource.DeleteResult.Success
      is ApiResult.Failure -> VideoWebDataSource.DeleteResult.Failure
    }

  /**
   * A failure becomes AlreadyCompleted only when its message exactly equals "Video already
   * completed"; any other message, including one that differs only in case, becomes Failed.
   */
  override fun recordingCompleted(id: String) =
    loomApi
      .loadThumbnail(id)
      .map { response ->
        when (response) {
          is ApiResult.Success ->
            VideoWebDataSource.RecordingCompletedResult.Success(response.value.recordingCompleted)

          is ApiResult.Failure -> when (response.error.message) {
            "Video already completed" ->
              VideoWebDataSource.RecordingCompletedResult.AlreadyCompleted

            else -> VideoWebDataSource.RecordingCompletedResult.Failed()
          }
        }
      }

  /**
   * sid is Optional.Absent, so Apollo leaves it out of the input. start, end and speed pass
   * through unchanged and are never checked against each other.
   */
  override suspend fun recordWatchProgress(
    videoId: String,
    start: Int,
    end: Int,
    speed: Double,
    sessionId: String,
  ) =
    when (loomApi.uploadVideo(
      VideoPlaySegmentInput(
        sid = Optional.Absent,
        videoId = videoId,
        sessionId = sessionId,
        start = start,
        end = end,
        speed = speed,
      ),
    )) {
      is ApiResult.Success -> VideoWebDataSource.ProgressResult.Success
      is ApiResult.Failure -> VideoWebDataSource.ProgressResult.Failure
    }
}
