package com.rennonix.videos.metadata.data

import app.graphql.IntelligenceAvailableStatus
import app.graphql.LoomsSortGrouping
import app.graphql.LoomsSortOrder
import app.graphql.LoomsSortType
import app.graphql.LoomsSource
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's video calls; extends VideosApi, so an implementation also supplies every
 * VideoWebDataSource call.
 */
interface VideoMetadataStore : VideosApi {
  /** One page of the watch-later list, with the date group of each video. */
  suspend fun fetchVideoList(limit: Int, after: String?): PageResult

  /** One page of a library listing grouped by date. */
  suspend fun fetchGroupedVideos(
    source: LoomsSource,
    sortOrder: LoomsSortOrder,
    sortGrouping: LoomsSortGrouping,
    limit: Int,
    after: String?,
  ): PageResult

  /** One page of an ungrouped library listing. */
  suspend fun updateVideoSettingsRecord(
    source: LoomsSource,
    order: LoomsSortOrder,
    type: LoomsSortType,
    first: Int,
    after: String?,
    filterToCreatedByMe: Boolean,
  ): ListResult

  suspend fun refreshVideo(id: String): VideoState

  suspend fun updateViewCount(videoId: String, viewCount: Int?): VisibilityResult

  /**
   * The video's auto title and description availability as it changes.
   */
  fun observeVideo(videoId: String): Flow<RenameResult>

  suspend fun renameVideoRecord(videoId: String, title: String): SettingsResult

  suspend fun fetchPageCount(limit: Int, offset: Int?): CountResult

  suspend fun fetchTotalCount(limit: Int, offset: Int?): CountResult

  suspend fun updateTitleRecord(videoId: String, title: String): CreateResult

  suspend fun searchVideos(boundary: Int, target: String): UpdateResult

  suspend fun deleteVideoRecord(id: String): DeleteResult

  sealed class VideoState {
    object Public : VideoState()
    object Private : VideoState()
  }

  sealed class DeleteResult {
    object DeleteSuccess : DeleteResult()
    object DeleteFailure : DeleteResult()
  }

  sealed class SettingsResult {
    object SettingsSaved : SettingsResult()
    object SettingsRejected : SettingsResult()
  }

  sealed class RenameResult {
    /**
     * The auto title and auto description with their statuses; a null status is still pending.
     */
    class RenameChange(
      val titleStatus: IntelligenceAvailableStatus?,
      val title: String?,
      val descriptionStatus: IntelligenceAvailableStatus?,
      val description: String?,
    ) : RenameResult()

    object RenameNoChange : RenameResult()
  }

  sealed class VisibilityResult {
    object Visible : VisibilityResult()
    object Hidden : VisibilityResult()
  }

  sealed class UpdateResult {
    object Success : UpdateResult()
    object Failure : UpdateResult()
  }

  sealed class CreateResult {
    object CreateSuccess : CreateResult()
    object CreateFailure : CreateResult()
  }

  data class PageInfo(
    val cursor: String?,
    val hasNextPage: Boolean,
  )

  /**
   * CountSuccess holds the fetched videos and a hasNextPage flag, not a numeric count.
   */
  sealed class CountResult {
    class CountSuccess(
      val videos: List<VideoMetadata>,
      val hasNextPage: Boolean,
    ) : CountResult()

    class CountError(val error: Throwable) : CountResult()
  }

  sealed class PageResult {
    /**
     * dates maps a video id to its date group; videos without one are absent.
     */
    class PageSuccess(
      val videos: List<VideoMetadata>,
      val dates: Map<String, Instant>,
      val pageInfo: PageInfo,
    ) : PageResult()

    class PageError(val error: Throwable) : PageResult()
  }

  /**
   * ListSuccess pairs the videos with the paging cursor and next-page flag, and errors keep their
   * Throwable.
   */
  sealed class ListResult {
    class ListSuccess(
      val videos: List<VideoMetadata>,
      val pageInfo: PageInfo,
    ) : ListResult()

    class ListError(val error: Throwable) : ListResult()
  }
}
