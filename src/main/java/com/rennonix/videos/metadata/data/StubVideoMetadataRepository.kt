/*
 * Answers single-video requests only. It keeps fetchVideoMetadata and the members inherited from
 * AbstractVideoMetadataRepository, and both use one client for password-aware fetches. isSupported
 * reports true, and isSignedIn and isSyncEnabled report false. Every other listing, folder,
 * watch-later and edit member throws UnsupportedOperationException.
 */
package com.rennonix.videos.metadata.data

import app.config.MaskedPassword
import com.rennonix.common.FolderId
import com.rennonix.commonnet.CredentialsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The VideosApiClient is also handed to the parent as its VideoWebDataSource, so the inherited
 * methods and fetchVideoMetadata share one client.
 */
class StubVideoMetadataRepository(
  private val videosApi: VideosApiClient, credentialsStore: CredentialsStore
) : AbstractVideoMetadataRepository(videosApi, credentialsStore) {

  override val isSupported = true

  /**
   * The return type Nothing tells the compiler this call never returns normally, so any code after
   * a call to it is unreachable.
   */
  fun getSpaceId(): Nothing = throw UnsupportedOperationException()

  suspend fun isVideoPublic(videoId: String): Boolean = throw UnsupportedOperationException()

  /**
   * Fetches once using what the password store holds for the id after the put below, and returns
   * the mapped outcome as a single-value flow.
   */
  override suspend fun fetchVideoMetadata(
    videoId: String, initialPassword: MaskedPassword?
  ): Flow<VideoMetadataRepository.VideoResult> {
    // Store the initial password
    conditionalRequestCache.put(videoId, initialPassword)

    // This when is used as a value, so it must cover all five VideoWebDataSource.VideoResult
    // subtypes; both Error and Failure become VideoResultError with their error.
    val videoResult = when (
      val getVideoResult = videosApi.fetchVideo(
        videoId, conditionalRequestCache.get(videoId)
      )
    ) {
      is VideoWebDataSource.VideoResult.PrivateVideo -> VideoMetadataRepository.VideoResult.VideoResultLoading
      is VideoWebDataSource.VideoResult.PasswordRequired -> VideoMetadataRepository.VideoResult.VideoResultEmpty
      is VideoWebDataSource.VideoResult.Success -> VideoMetadataRepository.VideoResult.VideoResultSuccess(getVideoResult.video)
      is VideoWebDataSource.VideoResult.Error -> VideoMetadataRepository.VideoResult.VideoResultError(getVideoResult.error)
      is VideoWebDataSource.VideoResult.Failure -> VideoMetadataRepository.VideoResult.VideoResultError(getVideoResult.error)
    }

    // flowOf emits this one result and completes; the flow does not re-fetch or report later
    // changes.
    return flowOf(videoResult)
  }

  override suspend fun updateVideoSettings(
    videoId: String, viewCount: Int?
  ): Boolean = throw UnsupportedOperationException()

  override suspend fun updateTitle(videoId: String, title: String?): Nothing =
    throw UnsupportedOperationException()

  suspend fun markVideoRead(videoId: String?): Boolean = throw UnsupportedOperationException()

  /**
   * Overrides without a declared return type take it from the throw expression, which is Nothing.
   * Because Nothing is a subtype of every type, these still satisfy the interface signatures.
   */
  override fun observeVideos(limit: Int, query: String?) = throw UnsupportedOperationException()

  override fun observeVideoPages(limit: Int?, page: Int) = throw UnsupportedOperationException()

  override fun observeVideoCounts(start: Int, query: String?) = throw UnsupportedOperationException()

  override fun fetchFolderVideos(folderId: FolderId?) = throw UnsupportedOperationException()

  override fun getWatchLaterVideos(page: String?, limit: Int) = throw UnsupportedOperationException()

  override fun getVideosCreatedByMe(page: String?, limit: Int) = throw UnsupportedOperationException()

  override fun fetchFolders() = throw UnsupportedOperationException()

  override suspend fun renameVideo(videoId: String, title: String) = throw UnsupportedOperationException()

  override suspend fun deleteVideo(videoId: String): Boolean = throw UnsupportedOperationException()

  /**
   * Unlike most members here, isSignedIn and isSyncEnabled return false, so callers can query them
   * without catching an exception.
   */
  override fun isSignedIn(): Boolean = false

  override fun observePages(batchSize: Int, filter: String) = throw UnsupportedOperationException()

  override fun observeLibrary(folderSize: Int, groupId: String) = throw UnsupportedOperationException()

  override fun observeRecents(batchSize: Int?, recentsCount: Int) = throw UnsupportedOperationException()

  override fun getFolders() = throw UnsupportedOperationException()

  override fun getFolder(id: FolderId) = throw UnsupportedOperationException()

  override suspend fun updateViewCount(loomId: String, totalViews: Int?): Boolean = throw UnsupportedOperationException()

  override suspend fun updateTitleRecord(offset: String, title: String) = throw UnsupportedOperationException()

  override suspend fun renameVideoRecord(videoId: String, newName: String) = throw UnsupportedOperationException()

  override fun isSyncEnabled(): Boolean = false

  override fun observeWatchLater(offset: Int, sortOption: String) = throw UnsupportedOperationException()

  override fun observeFolder(id: FolderId) = throw UnsupportedOperationException()

  override fun getVideosInFolder(offset: Int, folderName: String) = throw UnsupportedOperationException()

  override fun getRecentVideos(offset: Int?, limit: Int) = throw UnsupportedOperationException()

  override fun observeVideosMetadata() = throw UnsupportedOperationException()

  /**
   * This override throws, so single-video loading here goes through fetchVideoMetadata, which
   * calls the client's fetchVideo directly.
   */
  override suspend fun fetchVideo(videoId: String, password: MaskedPassword?) = throw UnsupportedOperationException()

  override suspend fun addToWatchLater(videoId: String): Boolean = throw UnsupportedOperationException()

  override suspend fun removeFromWatchLater(videoId: String): Boolean = throw UnsupportedOperationException()

  override suspend fun addToFolder(title: String, videoId: String): Boolean = throw UnsupportedOperationException()

  override suspend fun removeFromFolder(title: String, videoId: String): Boolean = throw UnsupportedOperationException()

  override suspend fun updateLastWatchTime(videoId: String, lastWatchTime: Int?): Boolean = throw UnsupportedOperationException()

  override suspend fun updateSummary(videoId: String, summary: String): Boolean = throw UnsupportedOperationException()
}
