package com.rennonix.api

import app.config.MaskedPassword
import app.graphql.InputVideoProperties

import app.graphql.LoomsSortGrouping
import app.graphql.LoomsSortOrder
import app.graphql.LoomsSortType
import app.graphql.LoomsSource
import app.graphql.NotificationQueryType
import app.graphql.NotificationStatus
import app.graphql.NotificationStatusMutationType
import app.graphql.PublicVideoCommentType
import app.graphql.TimeRange
import app.graphql.UseCasePlan
import app.graphql.VideoPlaySegmentInput
import com.dropbox.android.external.store4.Store
import kotlinx.coroutines.flow.Flow

/**
 * Calls report outcomes through ApiResult, whose payload type is star-projected, so callers must
 * cast the value to the type they expect.
 */
interface LoomApi {
    /**
     * first and after follow cursor paging: the page size, then the cursor to resume after.
     */
    suspend fun getWatchHistory(
        first: Int,
        after: String,
    ): ApiResult<*>

    suspend fun removeVideoFromWatchLater(
        videoId: String,
    ): ApiResult<*>

    suspend fun getCurrentUser(): ApiResult<*>

    suspend fun createVideo(
        name: String,
        position: Int,
        properties: InputVideoProperties,
    ): ApiResult<*>

    suspend fun getFolderVideos(
        folderId: String,
        limit: Int?,
    ): ApiResult<*>

    suspend fun deleteAccount(): ApiResult<*>

    suspend fun getFolder(
        folderId: String,
    ): ApiResult<*>

    suspend fun getWorkspace(
        workspaceId: String,
    ): ApiResult<*>

    /**
     * Flags are requested by name in one call, and all three identifiers are required.
     */
    suspend fun getFeatureFlags(
        flagNames: List<String>,
        userId: String,
        workspaceId: String,
        deviceId: String,
    ): ApiResult<*>

    suspend fun getLoomsBySource(
        first: Int,
        after: String,
        source: LoomsSource,
    ): ApiResult<*>

    suspend fun updateNotificationStatus(
        notificationIds: List<String>,
        status: NotificationStatus,
    ): ApiResult<*>

    /**
     * sources is a list, so one call can span several sources, unlike getLoomsBySource, which
     * takes exactly one.
     */
    suspend fun getVideos(
        sortType: LoomsSortType,
        grouping: LoomsSortGrouping,
        order: LoomsSortOrder,
        range: TimeRange,
        first: Int,
        after: String,
        sources: List<LoomsSource>,
    ): ApiResult<*>

    suspend fun deleteVideoComment(
        commentId: String,
        mutationType: NotificationStatusMutationType,
        password: MaskedPassword?,
    ): ApiResult<*>

    suspend fun markNotifications(
        notificationIds: List<String>,
        queryType: NotificationQueryType,
    ): ApiResult<*>

    suspend fun getVideoById(
        videoId: String,
    ): ApiResult<*>

    suspend fun setVideoPublic(
        videoId: String,
        workspaceId: String,
        isPublic: Boolean,
    ): ApiResult<*>

    /**
     * The refresh token is passed in explicitly, unlike refreshSession, which takes no arguments.
     */
    suspend fun refreshTdpToken(
        refreshToken: String,
        deviceId: String,
    ): ApiResult<*>

    suspend fun addCommentReply(
        videoId: String,
        timestamp: Int,
        text: String,
        parentCommentId: String,
        password: MaskedPassword?,
    ): ApiResult<*>

    suspend fun updateVideo(
        videoId: String,
        properties: InputVideoProperties,
    ): ApiResult<*>

    suspend fun setVideoTitle(
        videoId: String,
        title: String,
    ): ApiResult<*>

    suspend fun getCurrentWorkspace(): ApiResult<*>

    /**
     * Unlike the cursor-paged calls, insights and public comments page by a nullable numeric
     * offset.
     */
    suspend fun getInsights(
        first: Int,
        offset: Int?,
        range: TimeRange,
    ): ApiResult<*>

    suspend fun getPublicComments(
        first: Int,
        offset: Int?,
        commentType: PublicVideoCommentType,
    ): ApiResult<*>

    suspend fun getUserInfo(): ApiResult<*>

    /**
     * Not suspending: it hands back the store4 Store itself, so fetching and caching happen only
     * when the caller reads from it.
     */
    fun getVideoStore(
        videoId: String,
    ): Store<*, *>

    /**
     * password is nullable across the video calls; pass null when none is known.
     */
    suspend fun getVideo(
        videoId: String,
        password: MaskedPassword?,
    ): ApiResult<*>

    suspend fun deleteVideoReaction(
        reactionId: String,
        password: MaskedPassword?,
    ): ApiResult<*>

    suspend fun searchFolders(
        query: String,
    ): ApiResult<*>

    suspend fun getStreamingUrl(
        videoId: String,
        password: MaskedPassword?,
    ): ApiResult<*>

    /**
     * Returns a Flow instead of suspending, so updates can keep arriving after the first result.
     */
    fun observeVideo(
        videoId: String,
    ): Flow<ApiResult<*>>

    suspend fun getVideoTranscript(
        videoId: String,
        password: MaskedPassword?,
    ): ApiResult<*>

    suspend fun getDownloadableUrl(
        videoId: String,
        password: MaskedPassword?,
    ): ApiResult<*>

    suspend fun renameFolder(
        folderId: String,
        name: String,
    ): ApiResult<*>

    suspend fun getReactions(
        videoId: String,
        password: MaskedPassword?,
    ): ApiResult<*>

    suspend fun getComments(
        videoId: String,
        password: MaskedPassword?,
    ): ApiResult<*>

    suspend fun searchVideos(
        query: String,
        first: Int,
        after: String,
    ): ApiResult<*>

    suspend fun moveVideoToFolder(
        videoId: String,
        folderId: String,
    ): ApiResult<*>

    suspend fun setUseCasePlan(
        plan: UseCasePlan,
    ): ApiResult<*>

    suspend fun updateVideoSettings(
        videoId: String,
        enabled: Boolean,
        properties: InputVideoProperties,
    ): ApiResult<*>

    /**
     * Also returns a Flow; here cursor is a nullable Int rather than a String as in the other
     * paged calls.
     */
    fun searchWorkspaceMembers(
        workspaceId: String,
        query: String,
        limit: Int,
        cursor: Int?,
    ): Flow<ApiResult<*>>

    suspend fun joinWorkspace(
        workspaceId: String,
    ): ApiResult<*>

    suspend fun getWorkspaceSettings(
        workspaceId: String,
    ): ApiResult<*>

    suspend fun updateVideoMetadata(
        videoId: String,
        properties: InputVideoProperties,
    ): ApiResult<*>

    suspend fun updateVideoPlaySegment(
        input: VideoPlaySegmentInput,
    ): ApiResult<*>

    suspend fun refreshSession(): ApiResult<*>

    suspend fun getUserSettings(): ApiResult<*>

    suspend fun deleteVideo(
        videoId: String,
    ): ApiResult<*>

    suspend fun getSharedLooms(
        first: Int,
        after: String,
        source: LoomsSource,
    ): ApiResult<*>

    suspend fun getWatchLater(): ApiResult<*>

    suspend fun addComment(
        videoId: String,
        timestamp: Int,
        text: String,
        password: MaskedPassword?,
    ): ApiResult<*>

    suspend fun getRecentVideos(
        first: Int,
        after: String,
    ): ApiResult<*>
}
