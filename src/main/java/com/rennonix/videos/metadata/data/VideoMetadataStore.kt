package com.rennonix.videos.metadata.data

import app.graphql.IntelligenceAvailableStatus
import app.graphql.LoomsSortGrouping
import app.graphql.LoomsSortOrder
import app.graphql.LoomsSortType
import app.graphql.LoomsSource
import kotlinx.coroutines.flow.Flow

/**
 * Extends VideosApi, so an implementation must also supply every VideosApi call.
 */
interface VideoMetadataStore : VideosApi {
  /**
   * The video's auto title and description availability as it changes.
   */
  fun observeVideo(id: String): Flow<RenameResult>

  suspend fun refreshVideo(id: String): Any?
  suspend fun createVideo(
    type: LoomsSource,
    sort: LoomsSortOrder,
    order: LoomsSortGrouping,
    limit: Int,
    cursor: String?,
  ): Any

  suspend fun updateViewCount(id: String, date: Int?): Any?
  suspend fun renameVideoRecord(id: String, name: String): Any

  suspend fun searchVideos(
    limit: Int,
    cursor: String?,
  ): Any

  suspend fun updateVideoSettingsRecord(
    source: LoomsSource,
    sort: LoomsSortOrder,
    order: LoomsSortType,
    limit: Int,
    cursor: String?,
    ascending: Boolean,
  ): Any

  suspend fun updateTitleRecord(id: String?, title: String): Any?
  suspend fun deleteVideoRecord(id: String): Any

  suspend fun fetchVideoList(
    limit: Int,
    cursor: String?,
  ): Any?

  suspend fun fetchPageCount(
    limit: Int,
    cursor: Int?,
  ): Any?

  suspend fun fetchTotalCount(
    limit: Int,
    cursor: Int?,
  ): Any?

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
    val endCursor: String?,
    val hasNextPage: Boolean,
  )

  /**
   * CountSuccess holds the fetched videos and a hasMore flag, not a numeric count.
   */
  sealed class CountResult {
    class CountSuccess(
      val videoCount: ArrayList<Video>,
      val hasMore: Boolean,
    ) : CountResult()

    class CountError(val error: Throwable) : CountResult()
  }

  sealed class PageResult {
    /**
     * LinkedHashMap keeps the page entries in insertion order, and a cursor value may be null.
     */
    class PageSuccess(
      val videos: ArrayList<Video>,
      val nextPageCursor: LinkedHashMap<Int, String?>,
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
      val videoList: ArrayList<Video>,
      val pageInfo: PageInfo,
    ) : ListResult()

    class ListError(val error: Throwable) : ListResult()
  }
}
