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
import com.dropbox.android.external.store4.l_2
import com.dropbox.android.external.store4.o_2
import com.rennonix.api.ConvertingFlow
import com.rennonix.api.TransformingFlow
import com.rennonix.common.FolderId
import com.rennonix.commonnet.CredentialsStore
import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.offline.core.OfflineAwareSourceOfTruth
import com.rennonix.offline.core.OfflineStatus
import com.rennonix.offline.core.OfflineStatusSource
import com.rennonix.offline.core.RealOfflineAwareStore
import com.rennonix.uploading.data.MappedFlow
import com.rennonix.videos.metadata.data.VideoMetadataStore.AddToWatchLaterResult
import com.rennonix.videos.metadata.data.VideoMetadataStore.DeleteVideoResult
import com.rennonix.videos.metadata.data.VideoMetadataStore.LastWatchTimeResult
import com.rennonix.videos.metadata.data.VideoMetadataStore.RemoveFromWatchLaterResult
import com.rennonix.videos.metadata.data.VideoMetadataStore.RenameVideoResult
import com.rennonix.videos.metadata.data.VideoMetadataStore.UpdateTitleResult
import com.rennonix.videos.metadata.data.VideosRepositoryResults.RecentVideoResult
import com.rennonix.videos.metadata.data.internal.SwitchableVideosFlow
import com.rennonix.videos.metadata.data.internal.getVideo
import com.rennonix.videos.metadata.data.internal.isOffline
import com.rennonix.videos.metadata.data.internal.saveVideo
import app.videos.metadata.VideosMetadataDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class RealUserVideosMetadataRepository(
    private val videosWebService: VideoMetadataStore,
    foldersWebService: FoldersWebService,
    private val videosMetadataDao: VideosMetadataDao,
    cloudFrontCredentialsCache: CredentialsStore,
    private val utcDiffProvider: j0_2,
    featureFlagManager: FeatureFlagProvider,
) : AbstractVideoMetadataRepository(videosWebService, cloudFrontCredentialsCache), OfflineStatusSource, OfflineVideosListProvider {

    override fun isSyncEnabled(): Boolean = false

    private val allVideosStore: Store<Pair<String, Int>, VideoMetadataStoreResult> =
        StoreBuilder.from<Pair<String, Int>, VideoMetadataStoreResult>(
            fetcher = Fetcher.of(GetLoomsStoreFetcher(videosWebService, LoomsSource.ALL, true)),
        )
        .build()

    /**
     * The key is (offset, limit), and offset may be null.
     */
    private val recentVideosStore: Store<Pair<Int?, Int>, RecentVideosStoreResult> = StoreBuilder.from(
        fetcher = Fetcher.of(RecentVideosStoreFetcher(featureFlagManager, videosWebService)),
    )
    .build()

    /**
     * The key is (sortOption, offset), matching observeWatchLater.
     */
    private val watchLaterStore: Store<Pair<String, Int>, WatchLaterVideosStoreResult> = StoreBuilder.from(
        fetcher = Fetcher.of(WatchLaterStoreFetcher(featureFlagManager, videosWebService, source = LoomsSource.WATCH_LATER, sort = LoomsSortGrouping.USER_WATCH_LATER)),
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
                    fetcher = Fetcher.of(
                        SingleVideoStoreFetcher(videosWebService, passwordStore::getCachedPasswordFor),
                    ),
                    sourceOfTruth = sourceOfTruth,
                )
                .build(),
            offlineStatusDelegate = sourceOfTruth,
        )
    }

    private val folderVideosStore: Store<FolderId, List<String>> = StoreBuilder.from(fetcher = Fetcher.of(SingleFolderStoreFetcher(foldersWebService))).build()
    private val folderStore: Store<Unit, List<Folder>> = StoreBuilder.from(fetcher = Fetcher.of(TopLevelFoldersStoreFetcher(foldersWebService))).build()

    override fun getFolders(): Flow<List<Folder>> {
        // fresh skips any cached value and always goes through the fetcher.
        return l_2(folderStore.stream(StoreRequest.fresh(Unit)), 2)
    }

    override suspend fun addToWatchLater(videoId: String): Boolean {
        // UTC offset of the default time zone in minutes
        val offset = TimeZone.getDefault().rawOffset / 60_000
        // rawOffset is in milliseconds and leaves out daylight saving; integer division drops any
        // seconds. The sign is flipped before sending, so UTC+5:30 gives 19,800,000 ms, then 330,
        // then -330.
        return when (videosWebService.searchVideos(-1 * offset, videoId)) {
            is AddToWatchLaterResult.Success -> {
                // The store is refreshed only after a confirmed success, so observers reload the
                // list; on failure no store is touched.
                refreshStore(watchLaterStore)
                true
            }
            is AddToWatchLaterResult.Failure -> false
        }
    }

    override suspend fun fetchVideo(
        videoId: String,
        password: MaskedPassword?,
    ): Flow<StoreResponse<List<String>>> {
        // The password must be stored before the stream starts, because the fetcher reads it back
        // through passwordStore::getCachedPasswordFor.
        passwordStore.putCredentials(videoId, password)
        offlineVideosStore.sync()
        // With cached plus refresh, the stream first emits the copy held in the DAO-backed source
        // of truth and then fetches from the network.
        return o_2(offlineVideosStore.stream(StoreRequest.cached(videoId, refresh = true)), 2)
    }

    override fun observeVideosMetadata(): Flow<List<Video>> = SwitchableVideosFlow(videosMetadataDao.observeOffline(), SwitchableVideosFlow.Mode.Offline)
    
    override fun getRecentVideos(
        offset: Int?,
        limit: Int
    ): Flow<RecentVideoResult> =
        recentVideosStore.stream(StoreRequest.fresh(offset to limit)).mapNotNull { response ->
            when (response) {
                is StoreResponse.Data<RecentVideosStoreResult> -> {
                    val result = response.value
                    RecentVideoResult.Success(
                        allVideos = result.videos,
                        videosGroupedByFolder = result.videos.associate { it.id to it.folder },
                        hasNextPage = result.hasNextPage
                    )
                }
                is StoreResponse.Error.Exception -> RecentVideoResult.Failure(response.error)
                is StoreResponse.Error.Message -> RecentVideoResult.Failure(Throwable())
                else -> null
            }
        }

    override suspend fun addToFolder(
        title: String,
        videoId: String,
    ): Boolean = when (videosWebService.renameVideoRecord(title, videoId)) {
        is RenameVideoResult.Success -> {
            // allVideosStore is keyed by (folderName, offset), and only this store is refreshed
            // here.
            refreshStore(allVideosStore)
            true
        }
        is RenameVideoResult.Failure -> false
    }

    override suspend fun deleteVideo(videoId: String): Boolean = when (videosWebService.deleteVideoRecord(videoId = videoId)) {
        is DeleteVideoResult.Success -> {
            refreshStore(allVideosStore)
            true
        }
        is DeleteVideoResult.Failure -> false
    }

    override suspend fun removeFromFolder(
        title: String,
        videoId: String,
    ): Boolean = when (videosWebService.updateTitleRecord(title, videoId)) {
        is UpdateTitleResult.Success -> {
            refreshStore(allVideosStore)
            true
        }
        is UpdateTitleResult.Failure -> false
    }

    override suspend fun removeOffline(
        videoId: String,
    ) {
        offlineVideosStore.clear(videoId)
    }

    override suspend fun removeFromWatchLater(videoId: String): Boolean = when (videosWebService.refreshVideo(videoId)) {
        is RemoveFromWatchLaterResult.Success -> {
            refreshStore(watchLaterStore)
            true
        }
        is RemoveFromWatchLaterResult.Failure -> false
    }

    override fun observeWatchLater(
        offset: Int,
        sortOption: String,
    ): Flow<StoreResponse<WatchLaterVideosStoreResult>> =
        ConvertingFlow(watchLaterStore.stream(StoreRequest.fresh(sortOption to offset)), 4)

    override fun observeFolder(id: FolderId): Flow<StoreResponse<List<String>>> =
        MappedFlow(folderVideosStore.stream(StoreRequest.cached(id, refresh = true)), 1)

    override fun getVideosInFolder(
        offset: Int,
        folderName: String,
    ): Flow<StoreResponse<VideoMetadataResult>> =
        TransformingFlow(allVideosStore.stream(StoreRequest.fresh(folderName to offset)), 3)

    override suspend fun updateLastWatchTime(videoId: String, lastWatchTime: Int?): Boolean {
        // This result only becomes a Boolean; no store is refreshed afterwards.
        return when (videosWebService.watchLaterContains(videoId, lastWatchTime)) {
            is LastWatchTimeResult.Success -> true
            is LastWatchTimeResult.Failure -> false
        }
    }

    override suspend fun ensureOffline(videoId: String): OfflineStatus =
        try {
            offlineVideosStore.ensureOffline(videoId)
            OfflineStatus.SUCCESS
        } catch (e: PasswordRequiredException) {
            OfflineStatus.PASSWORD_REQUIRED
        } catch (e: VideoFetchException) {
            OfflineStatus.CANNOT_FETCH_CONTENT
        } catch (e: Exception) {
            OfflineStatus.CANNOT_FETCH_CONTENT
        }
}
