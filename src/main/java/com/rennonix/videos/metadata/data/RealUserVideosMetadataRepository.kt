/*
 * Wraps a web service and a local DAO in Store4 stores: one each for all videos, recent videos,
 * watch-later, folder contents, top-level folders and a single video. Read methods stream those
 * stores and map their responses into repository result types. Write methods call the web service
 * and, on the matching success result, refresh the affected list store so its open streams reload.
 * The single-video store is offline-aware: the DAO is its source of truth and also answers
 * offline-status queries. Its fetcher reads passwords from conditionalRequestCache, so fetchVideo
 * must fill that cache before streaming. Many later overrides only forward to earlier methods,
 * sometimes with arguments in other parameter slots.
 */
package com.rennonix.videos.metadata.data

import android.icu.util.TimeZone
import androidx.compose.foundation.j0_2
import app.config.MaskedPassword
import app.graphql.LoomsSortGrouping
import app.graphql.LoomsSource
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.dropbox.android.external.store4.StoreResponse.Data
import kotlinx.coroutines.flow.map
import com.rennonix.api.ConvertingFlow
import com.rennonix.api.TransformingFlow
import com.rennonix.common.FolderId
import com.rennonix.commonnet.CredentialsStore
import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.offline.core.OfflineAwareSourceOfTruth
import com.rennonix.offline.core.OfflineStatus
import com.rennonix.offline.core.OfflineStatusSource
import com.rennonix.offline.core.RealOfflineAwareStore
import kotlinx.coroutines.flow.flow
import com.rennonix.videos.metadata.data.VideoMetadataStore.UpdateResult as AddToWatchLaterResult
import com.rennonix.videos.metadata.data.VideoMetadataStore.DeleteResult as DeleteVideoResult
import com.rennonix.videos.metadata.data.VideoMetadataStore.VisibilityResult as LastWatchTimeResult
import com.rennonix.videos.metadata.data.VideoMetadataStore.VideoState as RemoveFromWatchLaterResult
import com.rennonix.videos.metadata.data.VideoMetadataStore.SettingsResult as RenameVideoResult
import com.rennonix.videos.metadata.data.VideoMetadataStore.CreateResult as UpdateTitleResult
import com.rennonix.videos.metadata.data.VideosRepositoryResults.RecentVideoResult
import com.rennonix.videos.metadata.data.internal.SwitchableVideosFlow
import com.rennonix.videos.metadata.data.internal.getVideo
import com.rennonix.videos.metadata.data.internal.isOffline
import com.rennonix.videos.metadata.data.internal.saveVideo
import app.videos.metadata.VideosMetadataDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.CancellationException

/**
 * foldersWebService, cloudFrontCredentialsCache and featureFlagManager are plain constructor
 * parameters. They are used only while the stores and the superclass are built, and are not kept
 * as fields.
 */
class RealUserVideosMetadataRepository(
    private val videosWebService: VideoMetadataStore,
    foldersWebService: FoldersWebService,
    private val videosMetadataDao: VideosMetadataDao,
    cloudFrontCredentialsCache: CredentialsStore,
    private val utcDiffProvider: j0_2,
    featureFlagManager: FeatureFlagProvider,
) : AbstractVideoMetadataRepository(videosWebService, cloudFrontCredentialsCache), OfflineStatusSource, OfflineVideosListProvider {

    override fun isSyncEnabled(): Boolean = false

    /**
     * The key is a pair of a nullable string and an Int, and callers fill it differently:
     * getVideosCreatedByMe passes page to limit, while getVideosInFolder passes folderName to
     * offset. With no source of truth, results live only in the store's own caching.
     */
    private val allVideosStore: Store<Pair<String?, Int>, VideosStoreResult> =
        StoreBuilder.from<Pair<String?, Int>, VideosStoreResult>(
            fetcher = Fetcher.ofResult(GetLoomsStoreFetcher(videosWebService, LoomsSource.ALL, true)::invoke),
        )
        .build()

    /**
     * Keyed by offset to limit from getRecentVideos; a null offset is a valid key.
     */
    private val recentVideosStore: Store<Pair<Int?, Int>, RecentVideosStoreResult> = StoreBuilder.from(
        fetcher = Fetcher.ofResult(RecentVideosStoreFetcher(featureFlagManager, videosWebService)::invoke),
    )
    .build()

    /**
     * Keyed by sortOption to offset from observeWatchLater and by page to limit from
     * getWatchLaterVideos. The fetcher object is passed itself rather than through ::invoke.
     */
    private val watchLaterStore: Store<Pair<String?, Int>, GroupInfoStoreResult> = StoreBuilder.from(
        fetcher = Fetcher.ofResult(GroupedByDateStoreFetch(featureFlagManager, videosWebService, source = LoomsSource.WATCH_LATER, sortGrouping = LoomsSortGrouping.USER_WATCH_LATER)),
    )
        .build()

    // The same source of truth backs the video store and the offline status.
    private val offlineVideosStore = OfflineAwareSourceOfTruth(
        reader = videosMetadataDao::getVideo,
        writer = videosMetadataDao::saveVideo,
        delete = videosMetadataDao::deleteIfNotOffline,
        deleteAll = videosMetadataDao::deleteAllNotOffline,
        isOffline = videosMetadataDao::isOffline,
        updateOffline = videosMetadataDao::updateOffline,
    ).let { sourceOfTruth ->
        RealOfflineAwareStore(
            videoStore = StoreBuilder
                .from(
                    fetcher = Fetcher.ofResult(
                        SingleVideoStoreFetcher(videosWebService, conditionalRequestCache::get)::invoke,
                    ),
                    sourceOfTruth = sourceOfTruth,
                )
                .build(),
            offlineStatusDelegate = sourceOfTruth,
        )
    }

    /**
     * The value type is Any; FolderFlowCollector in observeFolder turns each response into a
     * FolderResult.
     */
    private val folderVideosStore: Store<FolderId, Any> = StoreBuilder.from(fetcher = Fetcher.ofResult(SingleFolderStoreFetcher(foldersWebService)::invoke)).build()
    /**
     * Unit is the only key, so all callers share one cached folder list.
     */
    private val folderStore: Store<Unit, List<Folder>> = StoreBuilder.from(fetcher = Fetcher.ofResult(TopLevelFoldersStoreFetcher(foldersWebService)::invoke)).build()

    override fun getFolders(): Flow<List<Folder>> {
        // A fresh request bypasses cached values. mapNotNull keeps only Data, so loading and error
        // responses emit nothing and a failed fetch leaves the flow silent.
        return folderStore.stream(StoreRequest.fresh(Unit)).mapNotNull { (it as? Data)?.value }
    }

    /**
     * Returns true only for AddToWatchLaterResult.Success, after the watch-later store has been
     * refreshed; Failure returns false with no refresh.
     */
    override suspend fun addToWatchLater(videoId: String): Boolean {
        // UTC offset of the default time zone in minutes
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000
        // The offset is in milliseconds and includes any daylight saving now in effect; integer division drops any
        // seconds. The sign is flipped before sending, so UTC+5:30 gives 19,800,000 ms, then 330,
        // then -330.
        return when (videosWebService.searchVideos(-1 * offset, videoId)) {
            is AddToWatchLaterResult.Success -> {
                // Refreshing here makes flows from observeWatchLater and getWatchLaterVideos
                // reload instead of showing the list from before the change.
                refreshStore(watchLaterStore)
                true
            }
            is AddToWatchLaterResult.Failure -> false
        }
    }

    override suspend fun fetchVideo(
        videoId: String,
        password: MaskedPassword?,
    ): Flow<StoreResponse<Video>> {
        // The password must be stored before the stream starts, because the fetcher reads it back
        // through conditionalRequestCache::get.
        conditionalRequestCache.put(videoId, password)
        // cached with refresh = true first emits what the DAO-backed source of truth holds for
        // videoId, then fetches from the network and writes the result back.
        return offlineVideosStore.stream(StoreRequest.cached(videoId, refresh = true))
    }

    /**
     * Reads only the DAO's offline videos and does not touch any network store.
     */
    override fun observeVideosMetadata(): Flow<List<VideoMetadata>> = SwitchableVideosFlow(videosMetadataDao.observeOffline(), SwitchableVideosFlow.Mode.Offline)
    
    override fun getRecentVideos(
        offset: Int?,
        limit: Int
    ): Flow<RecentVideoResult> =
        recentVideosStore.stream(StoreRequest.fresh(offset to limit)).mapNotNull { response ->
            when (response) {
                is StoreResponse.Data<RecentVideosStoreResult> -> {
                    val result = response.value
                    // videosGroupedByFolder maps each video id to its createdAt. associate keeps
                    // the last entry for a repeated id, so two videos with id "a" leave one entry
                    // holding the second one's createdAt.
                    RecentVideoResult.Success(
                        allVideos = result.videos,
                        videosGroupedByFolder = result.videos.associate { it.id to it.createdAt },
                        hasNextPage = result.hasNextPage
                    )
                }
                is StoreResponse.Error.Exception -> RecentVideoResult.Failure(response.error)
                is StoreResponse.Error.Message -> RecentVideoResult.Failure(Throwable(response.message))
                else -> null
            }
        }

    override suspend fun addToFolder(
        title: String,
        videoId: String,
    ): Boolean = when (videosWebService.renameVideoRecord(title, videoId)) {
        is RenameVideoResult.SettingsSaved -> {
            refreshStore(allVideosStore)
            true
        }
        is RenameVideoResult.SettingsRejected -> false
    }

    /**
     * A successful delete refreshes allVideosStore only; the offline video store and the DAO are
     * not touched here.
     */
    override suspend fun deleteVideo(videoId: String): Boolean = when (videosWebService.deleteVideoRecord(id = videoId)) {
        is DeleteVideoResult.DeleteSuccess -> {
            refreshStore(allVideosStore)
            true
        }
        is DeleteVideoResult.DeleteFailure -> false
    }

    override suspend fun removeFromFolder(
        title: String,
        videoId: String,
    ): Boolean = when (videosWebService.updateTitleRecord(title, videoId)) {
        is UpdateTitleResult.CreateSuccess -> {
            refreshStore(allVideosStore)
            true
        }
        is UpdateTitleResult.CreateFailure -> false
    }

    override suspend fun removeOffline(
        videoId: String,
    ) {
        // Which rows the clear removes is decided by RealOfflineAwareStore and the source of truth
        // built above.
        offlineVideosStore.clear(videoId)
    }

    /**
     * refreshVideo's Private result counts as success and refreshes the watch-later store; Public
     * returns false.
     */
    override suspend fun removeFromWatchLater(videoId: String): Boolean = when (videosWebService.refreshVideo(videoId)) {
        is RemoveFromWatchLaterResult.Private -> {
            refreshStore(watchLaterStore)
            true
        }
        is RemoveFromWatchLaterResult.Public -> false
    }

    override fun observeWatchLater(
        offset: Int,
        sortOption: String,
    ): Flow<VideoMetadataRepository.PageState> =
        ConvertingFlow(watchLaterStore.stream(StoreRequest.fresh(sortOption to offset)), 4) as Flow<VideoMetadataRepository.PageState>

    override fun getWatchLaterVideos(page: String?, limit: Int): Flow<VideoMetadataRepository.PageState> =
        ConvertingFlow(watchLaterStore.stream(StoreRequest.fresh(page to limit)), 4) as Flow<VideoMetadataRepository.PageState>

    /**
     * Shares allVideosStore with getVideosInFolder, so page "x" with limit 20 and folder "x" with
     * offset 20 are the same key and the same cached entry.
     */
    override fun getVideosCreatedByMe(page: String?, limit: Int): Flow<VideoMetadataRepository.LibraryResult> =
        TransformingFlow(allVideosStore.stream(StoreRequest.fresh(page to limit)), 3) as Flow<VideoMetadataRepository.LibraryResult>

    /** The cached copy of the top-level folders first, then a fresh one. */
    override fun fetchFolders(): Flow<VideoMetadataRepository.FoldersResult> =
        flow { folderStore.stream(StoreRequest.cached(Unit, refresh = true)).collect(MyLibraryHeader(this)) }

    override fun observeFolder(id: FolderId): Flow<VideoMetadataRepository.FolderResult> =
        flow { folderVideosStore.stream(StoreRequest.cached(id, refresh = true)).collect(FolderFlowCollector(this)) }

    override fun getVideosInFolder(
        offset: Int,
        folderName: String,
    ): Flow<VideoMetadataRepository.LibraryResult> =
        TransformingFlow(allVideosStore.stream(StoreRequest.fresh(folderName to offset)), 3) as Flow<VideoMetadataRepository.LibraryResult>

    /**
     * Hidden is success (true) and Visible is failure (false); no store is refreshed either way.
     */
    override suspend fun updateLastWatchTime(videoId: String, lastWatchTime: Int?): Boolean {
        return when (videosWebService.updateViewCount(videoId, lastWatchTime)) {
            is LastWatchTimeResult.Hidden -> true
            is LastWatchTimeResult.Visible -> false
        }
    }

    /**
     * Exceptions from markAsOffline become statuses: PasswordRequiredException gives
     * PASSWORD_REQUIRED, and VideoFetchException or any other Exception gives
     * CANNOT_FETCH_CONTENT.
     */
    override suspend fun ensureOffline(videoId: String): OfflineStatus =
        try {
            offlineVideosStore.markAsOffline(videoId)
            OfflineStatus.SUCCESS
        } catch (e: PasswordRequiredException) {
            OfflineStatus.PASSWORD_REQUIRED
        } catch (e: VideoFetchException) {
            OfflineStatus.CANNOT_FETCH_CONTENT
        } catch (e: CancellationException) {
            // This clause must stay before catch (Exception); otherwise cancellation would become
            // CANNOT_FETCH_CONTENT and the coroutine would not stop.
            throw e
        } catch (e: Exception) {
            OfflineStatus.CANNOT_FETCH_CONTENT
        }

    override fun getStore(): Flow<List<VideoMetadata>> = observeVideosMetadata()

    override val isSupported: Boolean = true

    override fun isSignedIn(): Boolean = true

    /**
     * batchSize fills observeWatchLater's offset and filter its sortOption, forming the key filter
     * to batchSize.
     */
    override fun observePages(batchSize: Int, filter: String) = observeWatchLater(batchSize, filter)

    /**
     * folderSize fills the offset and groupId the folderName in getVideosInFolder.
     */
    override fun observeLibrary(folderSize: Int, groupId: String) = getVideosInFolder(folderSize, groupId)

    override fun getFolder(id: FolderId) = observeFolder(id)

    override fun observeRecents(batchSize: Int?, recentsCount: Int): Flow<VideoMetadataRepository.RecentsResult> =
        getRecentVideos(batchSize, recentsCount).map { result ->
            when (result) {
                is RecentVideoResult.Success -> VideoMetadataRepository.RecentsResult.RecentsResultSuccess(
                    ArrayList(result.allVideos), LinkedHashMap(result.videosGroupedByFolder), result.hasNextPage,
                )
                is RecentVideoResult.Failure -> VideoMetadataRepository.RecentsResult.RecentsResultError(result.error)
            }
        }

    /**
     * Both this and updateVideoSettings end in updateLastWatchTime, and so in the web service's
     * updateViewCount call.
     */
    override suspend fun updateViewCount(loomId: String, totalViews: Int?): Boolean = updateLastWatchTime(loomId, totalViews)

    override suspend fun updateVideoSettings(videoId: String, viewCount: Int?): Boolean = updateLastWatchTime(videoId, viewCount)

    /**
     * Goes through updateTitle to removeFromFolder, so a rename calls updateTitleRecord and, on
     * success, refreshes allVideosStore.
     */
    override suspend fun renameVideo(videoId: String, title: String): Boolean = updateTitle(videoId, title)

    override fun observeVideos(limit: Int, query: String?) = getWatchLaterVideos(query, limit)

    /**
     * limit becomes observeRecents' batchSize, which is the recent-videos offset, and page becomes
     * the limit.
     */
    override fun observeVideoPages(limit: Int?, page: Int) = observeRecents(limit, page)

    /**
     * query becomes the page string and start the limit in getVideosCreatedByMe.
     */
    override fun observeVideoCounts(start: Int, query: String?) = getVideosCreatedByMe(query, start)

    /**
     * A null folderId streams the top-level folders; any other id streams that folder's contents.
     */
    override fun fetchFolderVideos(folderId: FolderId?) = if (folderId == null) fetchFolders() else observeFolder(folderId)

    /**
     * videoId lands in addToFolder's title parameter and newName in its videoId parameter.
     */
    override suspend fun renameVideoRecord(videoId: String, newName: String): Boolean = addToFolder(videoId, newName)

    // addToFolder sends its first argument as the video id and its second as the description.
    override suspend fun updateSummary(videoId: String, summary: String): Boolean = addToFolder(videoId, summary)

    /**
     * offset goes in as removeFromFolder's title and title as its videoId.
     */
    override suspend fun updateTitleRecord(offset: String, title: String): Boolean = removeFromFolder(offset, title)

    /**
     * A null title is sent as an empty string.
     */
    override suspend fun updateTitle(videoId: String, title: String?): Boolean = removeFromFolder(videoId, title.orEmpty())

    /**
     * The fetcher turns a private video into NoValueException and a missing password into
     * NoDataException; these become VideoResultLoading and VideoResultEmpty as in the stub.
     */
    override suspend fun fetchVideoMetadata(
        videoId: String,
        initialPassword: MaskedPassword?,
    ): Flow<VideoMetadataRepository.VideoResult> =
        fetchVideo(videoId, initialPassword).mapNotNull { response ->
            when (response) {
                is StoreResponse.Data -> VideoMetadataRepository.VideoResult.VideoResultSuccess(response.value)
                is StoreResponse.Error.Exception -> when (response.error) {
                    // These branches match the error by equality, not by type, so only those exact
                    // instances map here; anything else becomes VideoResultError.
                    NoValueException -> VideoMetadataRepository.VideoResult.VideoResultLoading
                    NoDataException -> VideoMetadataRepository.VideoResult.VideoResultEmpty
                    else -> VideoMetadataRepository.VideoResult.VideoResultError(response.error)
                }
                is StoreResponse.Error.Message -> VideoMetadataRepository.VideoResult.VideoResultError(Throwable(response.message))
                else -> null
            }
        }
}
