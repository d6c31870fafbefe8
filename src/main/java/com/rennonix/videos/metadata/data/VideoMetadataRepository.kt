/*
 * Declares the video data layer: suspend calls for one-shot reads and writes, most of them
 * returning a Boolean, and observers that return a Flow for paged lists, folders and single
 * videos. Outcomes are nested sealed classes whose success case carries data and whose failure
 * case carries the Throwable. Several members return Any, which leaves callers to cast to the type
 * the implementation produces.
 */
package com.rennonix.videos.metadata.data

import app.config.MaskedPassword
import com.rennonix.common.FolderId
import java.time.Instant
import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.Flow

interface VideoMetadataRepository {
    fun observePages(batchSize: Int, filter: String): Flow<PageState>
    /**
     * The URL a video downloads from, with the credentials it needs if any; null when unavailable.
     */
    suspend fun fetchDownloadInfo(videoId: String): DownloadInfo?
    suspend fun updateViewCount(loomId: String, totalViews: Int?): Boolean
    /**
     * Returns Any, like observeVideos and fetchFolderVideos below, so the result type rests with
     * the implementation.
     */
    fun getFolders(): Any
    fun getFolder(id: FolderId): Any
    fun observeLibrary(folderSize: Int, groupId: String): Flow<VideoMetadataRepository.LibraryResult>
    fun observeRecents(batchSize: Int?, recentsCount: Int): Flow<VideoMetadataRepository.RecentsResult>
    suspend fun fetchCredentials(videoId: String, initialPassword: MaskedPassword?): StreamingInfo?
    suspend fun observeRecordingCompleted(videoId: String, initialPassword: MaskedPassword?): StreamingInfo?
    suspend fun getVideoSource(videoId: String, offset: MaskedPassword?): Flow<CaptionsResult>

    suspend fun updateTitleRecord(offset: String, title: String): Any?

    suspend fun renameVideoRecord(videoId: String, newName: String): Any?

    fun isSignedIn(): Boolean

    suspend fun saveWatchProgress(videoId: String,
                                  position: Int,
                                  duration: Int,
                                  percentComplete: Double,
                                  sessionId: String): Boolean

    suspend fun checkVideoExists(videoId: String): Boolean
    suspend fun deleteVideo(videoId: String): Boolean
    val isSupported: Boolean
    /**
     * A Flow lets a caller see loading, empty, success and error states in turn, rather than one
     * final value.
     */
    suspend fun fetchVideoMetadata(videoId: String, initialPassword: MaskedPassword?): Flow<VideoResult>
    suspend fun updateVideoSettings(videoId: String, viewCount: Int?): Boolean
    suspend fun updateTitle(videoId: String, title: String?): Boolean
    fun observeVideos(limit: Int, query: String?): Any
    fun observeVideoPages(limit: Int?, page: Int): Any
    fun observeVideoCounts(start: Int, query: String?): Any
    fun fetchFolderVideos(folderId: FolderId?): Any
    /** One page of the watch-later list: limit videos after the cursor page (null for the first). */
    fun getWatchLaterVideos(page: String?, limit: Int): Flow<PageState>
    /** One page of the videos the user created: limit videos after the cursor page (null for the first). */
    fun getVideosCreatedByMe(page: String?, limit: Int): Flow<LibraryResult>
    /** The user's top-level folders. */
    fun fetchFolders(): Flow<FoldersResult>
    suspend fun renameVideo(videoId: String, title: String): Boolean
    fun isSyncEnabled(): Boolean
    fun observeWatchLater(offset: Int, sortOption: String): Flow<PageState>
    fun observeFolder(id: FolderId): Flow<FolderResult>
    fun getVideosInFolder(offset: Int, folderName: String): Flow<LibraryResult>
    fun getRecentVideos(offset: Int?, limit: Int): Flow<VideosRepositoryResults.RecentVideoResult>
    fun observeVideosMetadata(): Flow<List<VideoMetadata>>
    /**
     * Emits raw StoreResponse values. ConcourseViewModel can turn such a flow into VideoResult,
     * since its casts expect responses wrapping a Video.
     */
    suspend fun fetchVideo(videoId: String, password: MaskedPassword?): Flow<StoreResponse<Video>>
    suspend fun addToWatchLater(videoId: String): Boolean
    suspend fun removeFromWatchLater(videoId: String): Boolean
    suspend fun addToFolder(title: String, videoId: String): Boolean
    suspend fun removeFromFolder(title: String, videoId: String): Boolean
    suspend fun updateLastWatchTime(videoId: String, lastWatchTime: Int?): Boolean
    /** Replaces the video's description (its summary); true when the server accepted it. */
    suspend fun updateSummary(videoId: String, summary: String): Boolean
    /**
     * PageSuccess holds one page: the videos, a map from string keys to instants, the cursor for
     * the next request, and hasNextPage. These are the same four fields as in
     * GroupInfoStoreResult.
     */
    sealed class PageState {
        class PageSuccess(
            val videos: List<VideoMetadata>,
            val groupInfo: Map<String, Instant>,
            val cursor: String?,
            val hasNextPage: Boolean,
        ) : PageState()
        class PageFailure(val error: Throwable) : PageState()

    }

        /**
         * FolderFlowCollector emits this type: it casts StoreResponse data to Folder and turns
         * either error kind into Failure.
         */
        sealed class FolderResult {
            class Success(val folder: Folder) : FolderResult()
            class Failure(val error: Throwable) : FolderResult()
        }

        /**
         * MyLibraryHeader emits this type. It is a separate type from
         * FoldersWebService.FoldersResult despite the same case names, so values must be converted
         * between them.
         */
        sealed class FoldersResult {
            class Success(val folders: List<Folder>) : FoldersResult()
            class Failure(val error: Throwable) : FoldersResult()
        }

        /**
         * Loading and Empty are singleton objects that carry nothing, so the same instance is
         * emitted each time. Success and Error carry the video or the Throwable.
         */
        sealed class VideoResult {
            object VideoResultLoading : VideoResult()
            class VideoResultSuccess(val video: Video) : VideoResult()
            class VideoResultError(val error: Throwable) : VideoResult()
            object VideoResultEmpty : VideoResult()
        }

        /**
         * Has no failure case: a caller sees either NoCaptions or a Success with the caption URL.
         */
        sealed class CaptionsResult {
            object NoCaptions : CaptionsResult()
            class Success(val captionSourceUrl: String) : CaptionsResult()
        }

        /**
         * LibraryResultSuccess has the same shape as VideosStoreResult: cursor, videos and
         * hasNextPage.
         */
        sealed class LibraryResult {
            class LibraryResultSuccess(val cursor: String?,val videos: List<VideoMetadata>,val hasNextPage: Boolean,) : LibraryResult()
            class LibraryResultError(val error: Throwable) : LibraryResult()
        }
        /**
         * Uses concrete ArrayList and LinkedHashMap types. The LinkedHashMap keeps insertion
         * order, so groups iterate in the order they were added.
         */
        sealed class RecentsResult {
            class RecentsResultSuccess(val videos: ArrayList<VideoMetadata>, val groups: LinkedHashMap<String, Instant>, val hasNextPage: Boolean) : RecentsResult()
            class RecentsResultError(val error: Throwable) : RecentsResult()
        }
    }
