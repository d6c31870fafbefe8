/*
 * Adapts LoomApi calls into the result types of VideoMetadataStore and VideoWebDataSource. Each
 * method makes one API call and turns ApiResult.Success or ApiResult.Failure into a sealed result.
 * The paged methods walk a nullable GraphQL response chain, stop with an error result at the first
 * missing level, convert the surviving edges to videos with toVideo, and return endCursor and
 * hasNextPage so the caller can pass the cursor back as after for the next page. The only state is
 * loomApi, so the calls can be made in any order.
 */
package com.rennonix.videos.metadata.data

import app.config.MaskedPassword
import app.graphql.LoomsCollectionFilter
import app.graphql.LoomsCollectionFilterType
import app.graphql.LoomsSortGrouping
import app.graphql.LoomsSortOrder
import app.graphql.LoomsSortType
import app.graphql.LoomsSource
import app.graphql.VideoPlaySegmentInput
import com.apollographql.apollo3.api.Optional
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi
import com.rennonix.videos.metadata.data.VideoResultMappers.toVideo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * [VideoMetadataStore] implementation backed by the GraphQL API via [LoomApi].
 */
internal class RealUserVideosWebService(private val loomApi: LoomApi) : VideoMetadataStore {
    /**
     * Reads one watch-history page. A missing user, watchLater or videos level and a null edge
     * list each give a PageError with its own message, while single null edges are dropped rather
     * than failing the page.
     */
    override suspend fun fetchVideoList(limit: Int, after: String?): VideoMetadataStore.PageResult =
        when (val result = loomApi.getWatchHistory(first = limit, after = after)) {
            is ApiResult.Success -> {
                val page =
                    result.value.currentUser
                        ?.asCurrentUserGlobal
                        ?.watchLater
                        ?.videos
                        ?: return VideoMetadataStore.PageResult.PageError(Throwable("Received null results from server"))

                val edges =
                    page.edges?.filterNotNull() ?: return VideoMetadataStore.PageResult.PageError(Throwable("Received null videos from server"))
                // Maps video id to its dateGrouping, keeping only edges that have both values.
                // toMap keeps the last duplicate, so edges (a, "Today"), (b, null), (a,
                // "Yesterday") give {a: "Yesterday"}.
                val dates =
                    edges
                        .mapNotNull {
                            val id = it.node?.fragments?.videoPreviewData?.id
                            val viewedAt = it.dateGrouping

                            if (id != null && viewedAt != null) {
                                id to viewedAt
                            } else {
                                null
                            }
                        }
                        .toMap()
                // Built apart from dates, so a video with no dateGrouping still appears here but
                // has no key in dates. Dropped nodes can make the list shorter than limit even
                // when hasNextPage is true.
                val videos = edges.mapNotNull { it.node?.fragments?.videoPreviewData?.toVideo() }

                VideoMetadataStore.PageResult.PageSuccess(
                    videos = videos,
                    dates = dates,
                    pageInfo = VideoMetadataStore.PageInfo(page.pageInfo.endCursor, page.pageInfo.hasNextPage)
                )
            }
            is ApiResult.Failure -> VideoMetadataStore.PageResult.PageError(result.error)
        }

    /**
     * Same shape as fetchVideoList, but it goes through createVideo with type GROUPING, the given
     * grouping and no filters.
     */
    override suspend fun fetchGroupedVideos(
        source: LoomsSource,
        sortOrder: LoomsSortOrder,
        sortGrouping: LoomsSortGrouping,
        limit: Int,
        after: String?
    ): VideoMetadataStore.PageResult = when (
        val result =
            loomApi.createVideo(
                source = source,
                order = sortOrder,
                type = LoomsSortType.GROUPING,
                grouping = sortGrouping,
                first = limit,
                after = after,
                filters = null
            )
    ) {
        is ApiResult.Success -> {
            // The asGetLoomsPayload accessor is null when the payload is of another type, and that
            // case is reported the same way as a missing result.
            val connection = result.value.videos?.asGetLoomsPayload?.videos
                ?: return VideoMetadataStore.PageResult.PageError(
                    Throwable("Received null results from server")
                )

            val edges = connection.edges?.filterNotNull()
                ?: return VideoMetadataStore.PageResult.PageError(
                    Throwable("Received null videos from server")
                )

            // Same id-to-dateGrouping rule as in fetchVideoList: edges lacking either value add no
            // entry, and for a repeated id the later edge wins.
            val dates = edges.mapNotNull { edge ->
                val id = edge.node?.fragments?.videoPreviewData?.id
                val viewedAt = edge.dateGrouping
                if (id != null && viewedAt != null) id to viewedAt else null
            }.toMap()

            val videos = edges.mapNotNull {
                it.node?.fragments?.videoPreviewData?.toVideo()
            }

            VideoMetadataStore.PageResult.PageSuccess(
                videos = videos,
                dates = dates,
                pageInfo = VideoMetadataStore.PageInfo(
                    cursor = connection.pageInfo.endCursor,
                    hasNextPage = connection.pageInfo.hasNextPage
                )
            )
        }
        is ApiResult.Failure -> VideoMetadataStore.PageResult.PageError(result.error)
    }

    /**
     * Ungrouped listing. It returns ListResult, which carries no dates, because grouping is always
     * sent as null here.
     */
    override suspend fun updateVideoSettingsRecord(
        source: LoomsSource,
        order: LoomsSortOrder,
        type: LoomsSortType,
        first: Int,
        after: String?,
        filterToCreatedByMe: Boolean
    ): VideoMetadataStore.ListResult = run {
        // Throws IllegalArgumentException before any network call if GROUPING is passed, since
        // this path sends no grouping value.
        require(type != LoomsSortType.GROUPING)
        // A single inner list holding CREATED_BY_ME is sent when the flag is set. null sends no
        // filters at all.
        val filters = if (filterToCreatedByMe) {
            listOf(
                listOf(
                    LoomsCollectionFilter(
                        type = LoomsCollectionFilterType.CREATED_BY_ME
                    )
                )
            )
        } else null

        when (
            val result =
                loomApi.createVideo(
                    source = source,
                    order = order,
                    type = type,
                    grouping = null,
                    first = first,
                    after = after,
                    filters = filters
                )
        ) {
            is ApiResult.Success -> {
                // return@run leaves the run block that forms the method body, so the error becomes
                // the method's result.
                val connection = result.value.videos?.asGetLoomsPayload?.videos
                    ?: return@run VideoMetadataStore.ListResult.ListError(
                        Throwable("Received null results from server")
                    )

                // Unlike the two Page methods, null edges are not filtered here. The safe call in
                // mapNotNull below skips them instead.
                val edges = connection.edges
                    ?: return@run VideoMetadataStore.ListResult.ListError(
                        Throwable("Received null videos from server")
                    )

                val videos = edges.mapNotNull {
                    it?.node?.fragments?.videoPreviewData?.toVideo()
                }

                VideoMetadataStore.ListResult.ListSuccess(
                    videos = videos,
                    pageInfo = VideoMetadataStore.PageInfo(
                        cursor = connection.pageInfo.endCursor,
                        hasNextPage = connection.pageInfo.hasNextPage
                    )
                )
            }
            is ApiResult.Failure -> VideoMetadataStore.ListResult.ListError(result.error)
        }
    }

    /**
     * Only the outcome of removeVideoFromWatchLater is used: Success maps to Private, and any
     * Failure maps to Public. The response body is ignored.
     */
    override suspend fun refreshVideo(id: String) =
        when (loomApi.removeVideoFromWatchLater(id)) {
            is ApiResult.Success -> VideoMetadataStore.VideoState.Private
            is ApiResult.Failure -> VideoMetadataStore.VideoState.Public
        }

    /**
     * viewCount is passed as the version argument. Success gives Hidden, and any failure gives
     * Visible.
     */
    override suspend fun updateViewCount(videoId: String, viewCount: Int?) =
        when (loomApi.getWorkspaceSettings(id = videoId, version = viewCount)) {
            is ApiResult.Success -> VideoMetadataStore.VisibilityResult.Hidden
            is ApiResult.Failure -> VideoMetadataStore.VisibilityResult.Visible
        }

    /**
     * The whole Success is handed to mapVideoFull, which builds the result, and a failure keeps
     * its error.
     */
    override suspend fun fetchVideo(videoId: String, password: MaskedPassword?) =
        when (val result = loomApi.getVideo(videoId, password)) {
            is ApiResult.Success -> VideoResultMappers.mapVideoFull(result)
            is ApiResult.Failure -> VideoWebDataSource.VideoResult.Failure(result.error)
        }

    /**
     * Only success or failure of getWorkspace matters here. No response data reaches the result.
     */
    override suspend fun deleteVideo(videoId: String) =
        when (loomApi.getWorkspace(videoId)) {
            is ApiResult.Success -> VideoWebDataSource.DeleteResult.Success
            is ApiResult.Failure -> VideoWebDataSource.DeleteResult.Failure
        }

    /**
     * The flow builder calls getVideoStore anew on each collection and forwards every emission
     * through a MappingFlowCollector that wraps the downstream collector.
     */
    override fun observeVideo(videoId: String): Flow<VideoMetadataStore.RenameResult> =
        flow { loomApi.getVideoStore(videoId).collect(MappingFlowCollector(this)) }

    override suspend fun fetchVideoStatus(videoId: String, password: MaskedPassword?) =
        when (val result = loomApi.getStreamingUrl(videoId, password)) {
            is ApiResult.Success -> VideoResultMappers.mapVideoSummary(result)
            is ApiResult.Failure -> VideoWebDataSource.StatusResult.Failure
        }

    /**
     * Maps each emission on its own, so one failure does not end the flow.
     */
    override fun recordingCompleted(id: String): Flow<VideoWebDataSource.RecordingCompletedResult> =
        loomApi.observeVideo(id).map {
            // A failure is told apart only by exact equality of its message. Any other text, or a
            // null message, falls through to Failed().
            when (it) {
                is ApiResult.Success -> VideoWebDataSource.RecordingCompletedResult.Success(it.value.recordingCompleted)
                is ApiResult.Failure -> if (it.error.message == "Video already completed") {
                    VideoWebDataSource.RecordingCompletedResult.AlreadyCompleted
                } else {
                    VideoWebDataSource.RecordingCompletedResult.Failed()
                }
            }
        }

    /**
     * The share-link result is built by mapShareLink from the transcript call's Success, and a
     * failure carries no error.
     */
    override suspend fun fetchVideoUrl(videoId: String, password: MaskedPassword?) =
        when (val result = loomApi.getVideoTranscript(videoId, password)) {
            is ApiResult.Success -> VideoResultMappers.mapShareLink(result)
            is ApiResult.Failure -> VideoWebDataSource.UrlResult.Failure
        }

    /**
     * mapVideoDetails receives the whole Success, and a failure drops its error.
     */
    override suspend fun fetchVideoDetails(videoId: String, password: MaskedPassword?) =
        when (val result = loomApi.getDownloadableUrl(videoId, password)) {
            is ApiResult.Success -> VideoResultMappers.mapVideoDetails(result)
            is ApiResult.Failure -> VideoWebDataSource.DetailsResult.Failure
        }

    override suspend fun renameVideoRecord(videoId: String, title: String) =
        when (val result = loomApi.setVideoTitle(videoId, title)) {
            is ApiResult.Success -> {
                // takeIf keeps the payload only when its videoViewData fragment is present. A
                // transport success with a null payload or fragment therefore ends as
                // SettingsRejected.
                val responseTitle =
                    result.value.updateVideoDescription.takeIf { it?.fragments?.videoViewData != null }

                if (responseTitle != null) {
                    VideoMetadataStore.SettingsResult.SettingsSaved
                } else {
                    VideoMetadataStore.SettingsResult.SettingsRejected
                }
            }

            is ApiResult.Failure ->
                VideoMetadataStore.SettingsResult.SettingsRejected
        }

    override suspend fun fetchPageCount(limit: Int, offset: Int?) =
        when (val result = loomApi.updateVideoReaction(limit, offset, null)) {
            is ApiResult.Success -> {
                // The third argument is always null. Entries whose target lacks videoPreviewData
                // are skipped. For example, with limit 20 and 20 entries of which 3 have no video,
                // the result is 17 videos with hasMore true.
                val videos = result.value.viewerActivityHistory.mapNotNull {
                    it?.target?.fragments?.videoPreviewData?.toVideo()
                }
                // "Has more" compares the raw page size, including entries without a video
                VideoMetadataStore.CountResult.CountSuccess(videos, result.value.viewerActivityHistory.size == limit)
            }

            is ApiResult.Failure -> VideoMetadataStore.CountResult.CountError(result.error)
        }

    /**
     * Same counting rule as fetchPageCount, but the history hangs off currentUser. A null user, or
     * one that is not the global variant, yields CountError.
     */
    override suspend fun fetchTotalCount(limit: Int, offset: Int?) =
        when (val result = loomApi.getVideoReactions(limit, offset, null)) {
            is ApiResult.Success ->
                result.value.currentUser?.asCurrentUserGlobal?.let { currentUser ->
                    val videos = currentUser.activityHistory.mapNotNull {
                        it.target?.fragments?.videoPreviewData?.toVideo()
                    }

                    // For example, limit 10 and 7 history entries give hasMore false, and exactly
                    // 10 entries give true.
                    VideoMetadataStore.CountResult.CountSuccess(videos, currentUser.activityHistory.size == limit)
                } ?: VideoMetadataStore.CountResult.CountError(Throwable("data came back null"))

            is ApiResult.Failure -> VideoMetadataStore.CountResult.CountError(result.error)
        }

    override suspend fun updateTitleRecord(videoId: String, title: String) =
        when (val result = loomApi.joinWorkspace(videoId, title)) {
            is ApiResult.Success -> {
                // Success needs the payload to resolve to UpdateVideoNamePayload with a non-null
                // video. Otherwise the call counts as CreateFailure.
                val responseTitle =
                    result.value.updateVideoName?.asUpdateVideoNamePayload?.video

                if (responseTitle != null) {
                    VideoMetadataStore.CreateResult.CreateSuccess
                } else {
                    VideoMetadataStore.CreateResult.CreateFailure
                }
            }

            is ApiResult.Failure ->
                VideoMetadataStore.CreateResult.CreateFailure
        }

    /**
     * boundary is sent as id and target as isLiked. The response body is ignored, and only success
     * or failure is reported.
     */
    override suspend fun searchVideos(boundary: Int, target: String) =
        when (val result = loomApi.getVideoLikeState(id = boundary, isLiked = target)) {
            is ApiResult.Success ->
                VideoMetadataStore.UpdateResult.Success

            is ApiResult.Failure ->
                VideoMetadataStore.UpdateResult.Failure
        }

    /**
     * Optional.Absent leaves sid out of the input entirely instead of sending an explicit null.
     */
    override suspend fun recordWatchProgress(
        videoId: String,
        start: Int,
        end: Int,
        speed: Double,
        sessionId: String
    ) = when (
        loomApi.updateVideoPlaySegment(
            VideoPlaySegmentInput(
                sid = Optional.Absent,
                videoId = videoId,
                sessionId = sessionId,
                start = start,
                end = end,
                speed = speed,
            )
        )
    ) {
        is ApiResult.Success ->
            VideoWebDataSource.ProgressResult.Success

        is ApiResult.Failure ->
            VideoWebDataSource.ProgressResult.Failure
    }

    /**
     * Reports only whether deleteVideo succeeded. The error of a failure is not kept.
     */
    override suspend fun deleteVideoRecord(id: String) =
        when (val result = loomApi.deleteVideo(id)) {
            is ApiResult.Success -> VideoMetadataStore.DeleteResult.DeleteSuccess
            is ApiResult.Failure -> VideoMetadataStore.DeleteResult.DeleteFailure
        }
}
