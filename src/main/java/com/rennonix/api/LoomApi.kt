/*
 * Declares suspend calls over the generated Apollo operation types, with arguments typed by
 * app.graphql inputs and enums. A success carries either an operation's whole Data or one nested
 * type of it, so callers of the nested kind get an object that is already unwrapped. Three calls
 * return a Flow instead of suspending, so one call can deliver several results over time. Calls
 * that take a count first and a nullable after use a String after in some places and an Int after
 * in others. MaskedPassword parameters are nullable wherever they appear.
 */
package com.rennonix.api

import app.config.MaskedPassword
import app.graphql.InputVideoProperties
import app.graphql.LoomsCollectionFilter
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
import com.rennonix.android.AddVideoToWatchLaterMutation
import com.rennonix.android.CompleteVideoFileUploadMutation
import com.rennonix.android.CreateUploadCredentialsMutation
import com.rennonix.android.CreateUploadCredentialsMutation2
import com.rennonix.android.CreateVideoCommentMutation
import com.rennonix.android.CreateVideoFileUploadCredentialsMutation
import com.rennonix.android.CreateVideoReactionMutation
import com.rennonix.android.DeleteAccountMutation
import com.rennonix.android.DeleteCommentMutation
import com.rennonix.android.DeleteVideoMutation
import com.rennonix.android.DeleteVideoReactionMutation
import com.rennonix.android.EngagementInsightsViewMutation
import com.rennonix.android.FetchVideoTranscriptQuery
import com.rennonix.android.FolderQuery
import com.rennonix.android.GetCommentsQuery
import com.rennonix.android.GetLoomsQuery
import com.rennonix.android.GetMultiWorkspaceRecentActivityVideosQuery
import com.rennonix.android.GetMultiWorkspaceWatchLaterLoomsQuery
import com.rennonix.android.GetNotificationSettingsQuery
import com.rennonix.android.GetRawCdnUrlQuery
import com.rennonix.android.GetReactionsQuery
import com.rennonix.android.GetRecentActivityVideosQuery
import com.rennonix.android.GetTranscodedVideoUrlQuery
import com.rennonix.android.GetVideoQuery
import com.rennonix.android.IntelligenceAvailableSubscription
import com.rennonix.android.MarkNotificationsAsReadMutation
import com.rennonix.android.MeQuery
import com.rennonix.android.MultiWorkplacePaginatedNotificationsListQuery
import com.rennonix.android.MultiWorkspaceFeatureFlagsQuery
import com.rennonix.android.PaginatedNotificationsListQuery
import com.rennonix.android.RecordingCompletedSubscription
import com.rennonix.android.RefreshTdpRecordingTokenMutation
import com.rennonix.android.RemoveVideoFromWatchLaterMutation
import com.rennonix.android.SearchFoldersQuery
import com.rennonix.android.SearchVideosQuery
import com.rennonix.android.SearchWorkspaceMembersQuery
import com.rennonix.android.SetTotalPartsMutation
import com.rennonix.android.SetUserPersonaMutation
import com.rennonix.android.StartNewRecordingMutation
import com.rennonix.android.TopLevelFoldersQuery
import com.rennonix.android.UpdateLastWatchTimeMutation
import com.rennonix.android.UpdateNotificationSettingMutation
import com.rennonix.android.UpdateVideoDescriptionMutation
import com.rennonix.android.UpdateVideoNameMutation
import com.rennonix.android.UpdateVideoPlaySegmentMutation
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's GraphQL calls, implemented by [ApolloLoomRepository]. Every call reports
 * its outcome through [ApiResult]; the parameter names are the ones callers pass by name.
 */
@Suppress("TooManyFunctions")
interface LoomApi {
    /**
     * Takes an Int first and a nullable String after; success wraps the whole
     * GetMultiWorkspaceWatchLaterLoomsQuery data.
     */
    suspend fun getWatchHistory(first: Int, after: String?): ApiResult<GetMultiWorkspaceWatchLaterLoomsQuery.Data>

    /**
     * Only the video id is passed; success carries the whole MarkNotificationsAsReadMutation data.
     */
    suspend fun getVideoById(videoId: String): ApiResult<MarkNotificationsAsReadMutation.Data>

    /**
     * Takes no arguments; success carries the nested MeQuery.Me type rather than the query's whole
     * data.
     */
    suspend fun getCurrentUser(): ApiResult<MeQuery.Me>

    /**
     * All three arguments are required: the id, an Int totalParts and an InputVideoProperties
     * named widths.
     */
    suspend fun updateVideoStatus(
        videoId: String,
        totalParts: Int,
        widths: InputVideoProperties,
    ): ApiResult<SetTotalPartsMutation.Data>

    /**
     * id is required while version may be null; success carries UpdateLastWatchTimeMutation data.
     */
    suspend fun getWorkspaceSettings(id: String, version: Int?): ApiResult<UpdateLastWatchTimeMutation.Data>

    suspend fun deleteAccount(): ApiResult<DeleteAccountMutation.Data>

    /**
     * Takes one required String named caption; success carries the nested
     * CreateVideoFileUploadCredentials type.
     */
    suspend fun getFolder(
        caption: String,
    ): ApiResult<CreateVideoFileUploadCredentialsMutation.CreateVideoFileUploadCredentials>

    suspend fun getVideoLikes(videoId: String)

    /**
     * videoId is required, while appVersion and ownerId may be null; entries of the success list
     * may be null, so callers must handle null results.
     */
    suspend fun getFeatureFlags(
        flags: List<String>,
        videoId: String,
        appVersion: String?,
        ownerId: String?,
    ): ApiResult<List<MultiWorkspaceFeatureFlagsQuery.BulkFlagResult?>>

    /**
     * filters is a single NotificationQueryType value rather than a list, and after is a nullable
     * String.
     */
    suspend fun fetchAvatarDecoration(
        first: Int,
        after: String?,
        filters: NotificationQueryType,
    ): ApiResult<MultiWorkplacePaginatedNotificationsListQuery.Data>

    /**
     * folderIds is a single NotificationStatusMutationType rather than a list of ids; success is
     * only a Boolean.
     */
    suspend fun moveVideosToFolder(
        videoIds: List<String>,
        folderIds: NotificationStatusMutationType,
    ): ApiResult<Boolean>

    /**
     * source, order, type and first are required, and grouping, after and filters may be null;
     * filters is a list of lists of LoomsCollectionFilter.
     */
    suspend fun createVideo(
        source: LoomsSource,
        order: LoomsSortOrder,
        type: LoomsSortType,
        grouping: LoomsSortGrouping?,
        first: Int,
        after: String?,
        filters: List<List<LoomsCollectionFilter>>?,
    ): ApiResult<GetLoomsQuery.Data>

    /**
     * videoType is a PublicVideoCommentType and apiKey a nullable MaskedPassword; success carries
     * DeleteCommentMutation data.
     */
    suspend fun deleteVideoComment(
        videoId: String,
        videoType: PublicVideoCommentType,
        apiKey: MaskedPassword?,
    ): ApiResult<DeleteCommentMutation.Data>

    /**
     * apiKey is a NotificationStatus here, and success is only a Boolean.
     */
    suspend fun updateVideos(videoIds: List<String>, apiKey: NotificationStatus): ApiResult<Boolean>

    /**
     * Takes one String named getVideoId; success carries the whole FolderQuery data.
     */
    suspend fun getFolderVideos(getVideoId: String): ApiResult<FolderQuery.Data>

    /**
     * notificationType is a free String paired with a Boolean notificationEnabled; success carries
     * the nested UpdateNotificationSettingData.
     */
    suspend fun setVideoPublic(
        videoId: String,
        notificationType: String,
        notificationEnabled: Boolean,
    ): ApiResult<UpdateNotificationSettingMutation.UpdateNotificationSettingData>

    /**
     * Both videoId and originalToken are required Strings.
     */
    suspend fun refreshTdpToken(videoId: String, originalToken: String): ApiResult<RefreshTdpRecordingTokenMutation.Data>

    /**
     * timestamp is an Int and comment is required, while poster and password may be null.
     */
    suspend fun addComment(
        videoId: String,
        timestamp: Int,
        comment: String,
        poster: String?,
        password: MaskedPassword?,
    ): ApiResult<CreateVideoCommentMutation.Data>

    /**
     * data is an InputVideoProperties value, and success is only a Boolean.
     */
    suspend fun addVideoReaction(videoId: String, data: InputVideoProperties): ApiResult<Boolean>

    /**
     * name and parentName are both required; success carries the nested
     * CreateVideoUploadCredentials type.
     */
    suspend fun createVideoUploadCredentials(
        name: String,
        parentName: String,
    ): ApiResult<CreateUploadCredentialsMutation.CreateVideoUploadCredentials>

    /**
     * Takes no arguments; success carries the nested CreateFileUploadCredentials of
     * CreateUploadCredentialsMutation2.
     */
    suspend fun getUserSettings(): ApiResult<CreateUploadCredentialsMutation2.CreateFileUploadCredentials>

    /**
     * after is a nullable Int here rather than a String, and timeRange may be null.
     */
    suspend fun getVideoReactions(
        first: Int,
        after: Int?,
        timeRange: TimeRange?,
    ): ApiResult<GetMultiWorkspaceRecentActivityVideosQuery.Data>

    /**
     * Has the same argument shape as getVideoReactions, but success carries
     * GetRecentActivityVideosQuery data.
     */
    suspend fun updateVideoReaction(
        first: Int,
        after: Int?,
        range: TimeRange?,
    ): ApiResult<GetRecentActivityVideosQuery.Data>

    /**
     * Takes no arguments, and success is only a Boolean.
     */
    suspend fun getCurrentWorkspace(): ApiResult<Boolean>

    /**
     * Is not a suspend function: it returns a Flow whose emissions each wrap
     * IntelligenceAvailableData.
     */
    fun getVideoStore(videoId: String): Flow<ApiResult<IntelligenceAvailableSubscription.IntelligenceAvailableData>>

    /**
     * password may be null; success carries the nested GetVideoData type.
     */
    suspend fun getVideo(videoId: String, password: MaskedPassword?): ApiResult<GetVideoQuery.GetVideoData>

    /**
     * password may be null; success carries the whole DeleteVideoReactionMutation data.
     */
    suspend fun deleteVideoReaction(videoId: String, password: MaskedPassword?): ApiResult<DeleteVideoReactionMutation.Data>

    suspend fun searchFolders(query: String): ApiResult<SearchFoldersQuery.Data>

    /**
     * Takes a String named userId and an optional MaskedPassword; success carries
     * GetRawCdnUrlQuery data.
     */
    suspend fun getStreamingUrl(userId: String, password: MaskedPassword?): ApiResult<GetRawCdnUrlQuery.Data>

    /**
     * Returns a Flow rather than suspending; each emission wraps RecordingCompletedSubscription
     * data.
     */
    fun observeVideo(videoId: String): Flow<ApiResult<RecordingCompletedSubscription.Data>>

    suspend fun getReactions(videoId: String, password: MaskedPassword?): ApiResult<GetReactionsQuery.Data>

    /**
     * Has the same argument shape as getStreamingUrl, but success carries
     * GetTranscodedVideoUrlQuery data.
     */
    suspend fun getDownloadableUrl(userId: String, password: MaskedPassword?): ApiResult<GetTranscodedVideoUrlQuery.Data>

    /**
     * videoId and name are both required; success carries UpdateVideoNameMutation data.
     */
    suspend fun joinWorkspace(videoId: String, name: String): ApiResult<UpdateVideoNameMutation.Data>

    suspend fun getVideoTranscript(videoId: String, password: MaskedPassword?): ApiResult<FetchVideoTranscriptQuery.Data>

    suspend fun getComments(videoId: String, password: MaskedPassword?): ApiResult<GetCommentsQuery.Data>

    /**
     * locale and the Int n are required, while after is a nullable String.
     */
    suspend fun searchVideos(locale: String, n: Int, after: String?): ApiResult<SearchVideosQuery.Data>

    /**
     * Has the same argument shape as joinWorkspace, but success carries
     * UpdateVideoDescriptionMutation data.
     */
    suspend fun setVideoTitle(videoId: String, name: String): ApiResult<UpdateVideoDescriptionMutation.Data>

    /**
     * Takes one UseCasePlan value; success carries the nested SetUserPersonaData.
     */
    suspend fun updateUserProfile(useCasePlan: UseCasePlan): ApiResult<SetUserPersonaMutation.SetUserPersonaData>

    /**
     * video is a Boolean and thumbnailTime an InputVideoProperties; success carries the nested
     * StartNewRecordingSession.
     */
    suspend fun updateVideoAccess(
        workspaceId: String,
        video: Boolean,
        thumbnailTime: InputVideoProperties,
    ): ApiResult<StartNewRecordingMutation.StartNewRecordingSession>

    /**
     * Returns a Flow, so results arrive as emissions; search is an Int and after a nullable Int.
     */
    fun searchWorkspaceMembers(
        workspaceId: String,
        query: String,
        search: Int,
        after: Int?,
    ): Flow<ApiResult<SearchWorkspaceMembersQuery.Data>>

    /**
     * userId may be null; success carries EngagementInsightsViewMutation data.
     */
    suspend fun getWorkspace(userId: String?): ApiResult<EngagementInsightsViewMutation.Data>

    suspend fun removeVideoFromWatchLater(videoId: String): ApiResult<RemoveVideoFromWatchLaterMutation.Data>

    /**
     * Both arguments are required; success carries the nested CompleteVideoFileUpload type.
     */
    suspend fun updateFolder(
        userId: String,
        video: InputVideoProperties,
    ): ApiResult<CompleteVideoFileUploadMutation.CompleteVideoFileUpload>

    /**
     * Takes one VideoPlaySegmentInput value; success carries UpdateVideoPlaySegmentMutation data.
     */
    suspend fun updateVideoPlaySegment(param: VideoPlaySegmentInput): ApiResult<UpdateVideoPlaySegmentMutation.Data>

    /**
     * Takes no arguments; success carries the nested UserNotificationSettings type.
     */
    suspend fun getUserInfo(): ApiResult<GetNotificationSettingsQuery.UserNotificationSettings>

    suspend fun updateSettings()

    suspend fun deleteVideo(userId: String): ApiResult<DeleteVideoMutation.Data>

    /**
     * Has the same argument shape as fetchAvatarDecoration, but success carries
     * PaginatedNotificationsListQuery data.
     */
    suspend fun updateVideoPassword(
        first: Int,
        after: String?,
        filter: NotificationQueryType,
    ): ApiResult<PaginatedNotificationsListQuery.Data>

    suspend fun refreshSession(): ApiResult<TopLevelFoldersQuery.Data>

    /**
     * code is an Int, timedPlayedSeconds a String and videoProperties a nullable MaskedPassword.
     */
    suspend fun getVideoRelated(
        fullName: String,
        code: Int,
        timedPlayedSeconds: String,
        videoProperties: MaskedPassword?,
    ): ApiResult<CreateVideoReactionMutation.Data>

    /**
     * id is an Int and isLiked a String; success carries the nested AddVideoToWatchLaterData.
     */
    suspend fun getVideoLikeState(id: Int, isLiked: String): ApiResult<AddVideoToWatchLaterMutation.AddVideoToWatchLaterData>
}
