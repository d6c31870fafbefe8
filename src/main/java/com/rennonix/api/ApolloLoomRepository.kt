/*
 * Implements LoomApi by turning each call into one Apollo operation on the injected
 * LoomApolloClient. Queries go through queryNetworkOnly or queryWithLogging, mutations through
 * executeMutation, and subscriptions through subscribeAsFlow. Nullable Kotlin arguments become
 * Optional.Absent and non-null ones become Optional.Present, so omitted fields are left out of the
 * request. Many methods return the client result unchanged; others unwrap one nullable field, turn
 * a null field into a Failure carrying EmptyGraphQlResponseException, and pass failures through
 * with their error. The class keeps no state beyond the client, so calls are independent and need
 * no particular order.
 */
package com.rennonix.api

import com.apollographql.apollo3.api.Optional
import app.config.MaskedPassword
import app.graphql.AppSourceType
import app.graphql.ExtraPropertiesInputV4
import app.graphql.InputVideoProperties
import app.graphql.LoomsCollectionFilter
import app.graphql.LoomsSortGrouping
import app.graphql.LoomsSortOrder
import app.graphql.LoomsSortType
import app.graphql.LoomsSource
import app.graphql.NotificationDeliveryType
import app.graphql.NotificationQueryType
import app.graphql.NotificationSettingName
import app.graphql.NotificationStatus
import app.graphql.NotificationStatusMutationType
import app.graphql.PublicVideoCommentType
import app.graphql.RefreshTdpTokenInput
import app.graphql.TimeRange
import app.graphql.UseCasePlan
import app.graphql.VideoPlaySegmentInput
import app.graphql.ViewEvent
import com.rennonix.android.*
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The client comes in through the constructor; every method below delegates to it and adds only
 * argument conversion and, in some cases, result mapping.
 */
class ApolloLoomRepository(
    loomApolloClient: LoomApolloClient
) : LoomApi {

    /**
     * This is a public val, so code outside the repository can reach the same client instance this
     * class uses.
     */
    val apolloClient: LoomApolloClient = loomApolloClient

    /**
     * Runs GetMultiWorkspaceWatchLaterLoomsQuery with first always Present as the page size. A
     * null after omits the cursor, and a string is sent as-is. The result is returned without
     * mapping.
     */
    override suspend fun getWatchHistory(first: Int, after: String?) =
        apolloClient.queryNetworkOnly(
            GetMultiWorkspaceWatchLaterLoomsQuery(
                first = Optional.Present(first),
                cursor = if (after == null) Optional.Absent else Optional.Present(after)
            )
        )

    /**
     * Sends MarkNotificationsAsReadMutation with the given id as videoId and returns the raw
     * mutation result; no video data is requested here.
     */
    override suspend fun getVideoById(videoId: String) = apolloClient.executeMutation(
        MarkNotificationsAsReadMutation(videoId = videoId)
    )

    // A response without the expected payload is reported as a failure.
    override suspend fun getCurrentUser() =
        when (val result = apolloClient.queryNetworkOnly(MeQuery())) {
            is ApiResult.Success -> {
                // The Failure branch builds a new Failure instead of returning result, because the
                // success type changes from the query data to the narrowed me value.
                val me = result.value.me
                if (me != null) ApiResult.Success(me) else ApiResult.Failure(EmptyGraphQlResponseException())
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    /**
     * SetTotalPartsMutation takes videoId as id, totalParts as packets and widths as
     * videoProperties. All three are required, so none is wrapped in Optional.
     */
    override suspend fun updateVideoStatus(videoId: String, totalParts: Int, widths: InputVideoProperties) =
        apolloClient.executeMutation(
            SetTotalPartsMutation(
                id = videoId,
                packets = totalParts,
                videoProperties = widths
            )
        )

    /**
     * Sends UpdateLastWatchTimeMutation, where the nullable version becomes timestamp. For
     * example, (id, 42) sends timestamp 42, while (id, null) leaves the field out entirely.
     */
    override suspend fun getWorkspaceSettings(id: String, version: Int?) =
        apolloClient.executeMutation(
            UpdateLastWatchTimeMutation(
                videoId = id,
                timestamp = if (version == null) Optional.Absent else Optional.Present(version)
            )
        )

    /**
     * Takes no arguments and returns the mutation result without mapping.
     */
    override suspend fun deleteAccount() = apolloClient.executeMutation(DeleteAccountMutation())

    /**
     * Sends CreateVideoFileUploadCredentialsMutation with caption as its only argument, then
     * narrows the result to createVideoFileUploadCredentials.
     */
    override suspend fun getFolder(caption: String) =
        when (val result = apolloClient.executeMutation(CreateVideoFileUploadCredentialsMutation(caption))) {
            is ApiResult.Success -> {
                val credentials = result.value.createVideoFileUploadCredentials
                // A null credentials field turns a transport success into a Failure, so a Success
                // from here always holds non-null credentials.
                if (credentials != null) ApiResult.Success(credentials) else ApiResult.Failure(EmptyGraphQlResponseException())
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    /**
     * This has a block body with no return value, so the mutation result, including any Failure,
     * is dropped and the caller cannot tell whether IssueMetadataExtractionMutation succeeded.
     */
    override suspend fun getVideoLikes(videoId: String) {
        apolloClient.executeMutation(
            IssueMetadataExtractionMutation(id = videoId)
        )
    }

    /**
     * Builds MultiWorkspaceFeatureFlagsQuery with flags as gates and videoId as anonId.
     * ExtraPropertiesInputV4 is always Present, but its inner fields are Present only when
     * non-null: appVersion fills desktopAppOs and ownerId fills desktopAppOsVersion. On success
     * only result.value.flags is returned, with no null check.
     */
    override suspend fun getFeatureFlags(
        flags: List<String>,
        videoId: String,
        appVersion: String?,
        ownerId: String?
    ) = when (val result = apolloClient.queryNetworkOnly(
        MultiWorkspaceFeatureFlagsQuery(
            gates = flags,
            anonId = videoId,
            extraProperties = Optional.Present(
                ExtraPropertiesInputV4(
                    desktopAppOs = if (appVersion == null) Optional.Absent else Optional.Present(appVersion),
                    desktopAppOsVersion = if (ownerId == null) Optional.Absent
                    else Optional.Present(ownerId)
                )
            )
        )
    )) {
        is ApiResult.Success -> ApiResult.Success(result.value.flags)
        is ApiResult.Failure -> ApiResult.Failure(result.error)
    }

    /**
     * Pages through MultiWorkplacePaginatedNotificationsListQuery. first is required, a null after
     * omits the cursor, and filters is sent as notificationType.
     */
    override suspend fun fetchAvatarDecoration(
        first: Int,
        after: String?,
        filters: NotificationQueryType
    ) = apolloClient.queryNetworkOnly(
        MultiWorkplacePaginatedNotificationsListQuery(
            first = first,
            cursor = if (after == null) Optional.Absent else Optional.Present(after),
            notificationType = filters,
        )
    )

    /**
     * Reports only whether updateNotificationStatuses came back non-null. Success(false) therefore
     * means the request went through but that field was null.
     */
    override suspend fun moveVideosToFolder(
        videoIds: List<String>,
        folderIds: NotificationStatusMutationType
    ) =
        when (val result = apolloClient.executeMutation(
            UpdateNotificationStatusesMutation(ids = videoIds, status = folderIds)
        )) {
            is ApiResult.Success -> ApiResult.Success(result.value.updateNotificationStatuses != null)
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    // Each nullable argument (grouping, after, filters) is omitted when null. An empty filters
    // list is still sent as Present.
    override suspend fun createVideo(
        source: LoomsSource,
        order: LoomsSortOrder,
        type: LoomsSortType,
        grouping: LoomsSortGrouping?,
        first: Int,
        after: String?,
        filters: List<List<LoomsCollectionFilter>>?
    ) = apolloClient.queryNetworkOnly(
        GetLoomsQuery(
            source = source,
            sortOrder = order,
            sortType = type,
            sortGrouping = if (grouping == null) Optional.Absent else Optional.Present(grouping),
            limit = first,
            cursor = if (after == null) Optional.Absent else Optional.Present(after),
            filters = if (filters == null) Optional.Absent else Optional.Present(filters),
        )
    )

    /**
     * DeleteCommentMutation takes videoId as id and videoType as type. A null apiKey yields
     * Optional.Absent for password; otherwise its password value is sent.
     */
    override suspend fun deleteVideoComment(
        videoId: String,
        videoType: PublicVideoCommentType,
        apiKey: MaskedPassword?
    ) = apolloClient.executeMutation(
        DeleteCommentMutation(
            id = videoId,
            type = videoType,
            password = apiKey?.password.let { if (it == null) Optional.Absent else Optional.Present(it) }
        )
    )

    /**
     * Returns the Boolean updateNotificationStatusBulk with null treated as false, so a null field
     * and an explicit false both give Success(false).
     */
    override suspend fun updateVideos(
        videoIds: List<String>,
        apiKey: NotificationStatus
    ) =
        when (val result = apolloClient.executeMutation(
            UpdateNotificationStatusBulkMutation(ids = videoIds, status = apiKey)
        )) {
            is ApiResult.Success -> ApiResult.Success(result.value.updateNotificationStatusBulk ?: false)
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    /**
     * Runs FolderQuery with getVideoId as its only argument and returns the result unchanged.
     */
    override suspend fun getFolderVideos(getVideoId: String) =
        apolloClient.queryNetworkOnly(FolderQuery(getVideoId))

    /**
     * Converts the two strings to enum values by matching rawValue. An unmatched string falls back
     * to UNKNOWN__ instead of failing; for example, an unknown notificationType still sends the
     * mutation, with deliveryType UNKNOWN__.
     */
    override suspend fun setVideoPublic(
        videoId: String,
        notificationType: String,
        notificationEnabled: Boolean
    ): ApiResult<UpdateNotificationSettingMutation.UpdateNotificationSettingData> {
        // Both lookups run before the mutation is built, and the first enum whose rawValue matches
        // wins; notificationEnabled passes straight through as deliveryValue.
        return apolloClient.executeMutation(
            UpdateNotificationSettingMutation(
                settingName = NotificationSettingName.values().firstOrNull { it.rawValue == videoId }
                    ?: NotificationSettingName.UNKNOWN__,
                deliveryType = NotificationDeliveryType.values().firstOrNull { it.rawValue == notificationType }
                    ?: NotificationDeliveryType.UNKNOWN__,
                deliveryValue = notificationEnabled
            )
        )
    }

    /**
     * Packs both strings into RefreshTdpTokenInput by position, videoId first and then
     * originalToken, and returns the mutation result without mapping.
     */
    override suspend fun refreshTdpToken(videoId: String, originalToken: String) =
        apolloClient.executeMutation(
            RefreshTdpRecordingTokenMutation(
                input = RefreshTdpTokenInput(videoId, originalToken)
            )
        )


    /**
     * CreateVideoCommentMutation takes poster as parentPostId, omitted when null. anonUserName is
     * always Absent, and password follows the same null-to-Absent rule as the other MaskedPassword
     * methods. timestamp comes before comment in the signature, but named arguments route each one
     * correctly.
     */
    override suspend fun addComment(
        videoId: String,
        timestamp: Int,
        comment: String,
        poster: String?,
        password: MaskedPassword?
    ) = apolloClient.executeMutation(
        CreateVideoCommentMutation(
            id = videoId,
            content = comment,
            timestamp = timestamp,
            parentPostId = if (poster == null) Optional.Absent else Optional.Present(poster),
            anonUserName = Optional.Absent,
            password = password?.password.let { if (it == null) Optional.Absent else Optional.Present(it) }
        )
    )

    /**
     * Returns completeVideo with a null field mapped to false, so Success(false) covers both an
     * explicit false and a missing value.
     */
    override suspend fun addVideoReaction(
        videoId: String,
        data: InputVideoProperties
    ) = when (val result = apolloClient.executeMutation(
        CompleteVideoMutation(id = videoId, videoProperties = data)
    )) {
        is ApiResult.Success -> ApiResult.Success(result.value.completeVideo ?: false)
        is ApiResult.Failure -> ApiResult.Failure(result.error)
    }

    /**
     * The explicit return type fixes the Success payload to CreateVideoUploadCredentials. name is
     * sent as id and parentName as bucketVersion.
     */
    override suspend fun createVideoUploadCredentials(name: String, parentName: String): ApiResult<CreateUploadCredentialsMutation.CreateVideoUploadCredentials> {
        return when (val result = apolloClient.executeMutation(
            CreateUploadCredentialsMutation(
                id = name,
                bucketVersion = parentName
            )
        )) {
            is ApiResult.Success -> {
                val credentials = result.value.createVideoUploadCredentials
                // Uses the same null-to-EmptyGraphQlResponseException rule as the other credential
                // calls, so Success never holds null.
                if (credentials != null) ApiResult.Success(credentials) else ApiResult.Failure(EmptyGraphQlResponseException())
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }
    }

    /**
     * Uses the argumentless CreateUploadCredentialsMutation2, which is a separate operation from
     * the CreateUploadCredentialsMutation in createVideoUploadCredentials, and narrows the result
     * to createFileUploadCredentials.
     */
    override suspend fun getUserSettings() =
        when (val result = apolloClient.executeMutation(CreateUploadCredentialsMutation2())) {
            is ApiResult.Success -> {
                val credentials = result.value.createFileUploadCredentials
                if (credentials != null) ApiResult.Success(credentials) else ApiResult.Failure(EmptyGraphQlResponseException())
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    /**
     * Pages by offset, not by cursor: after is an Int offset, omitted when null, and timeRange
     * follows the same rule. For example, (10, 20, null) sends limit 10 and offset 20 with no
     * timeRange.
     */
    override suspend fun getVideoReactions(
        first: Int,
        after: Int?,
        timeRange: TimeRange?
    ) = apolloClient.queryNetworkOnly(
        GetMultiWorkspaceRecentActivityVideosQuery(
            limit = first,
            offset = if (after == null) Optional.Absent else Optional.Present(after),
            timeRange = if (timeRange == null) Optional.Absent else Optional.Present(timeRange)
        )
    )

    /**
     * Maps its arguments the same way as getVideoReactions, but runs GetRecentActivityVideosQuery
     * instead of the multi-workspace query.
     */
    override suspend fun updateVideoReaction(
        first: Int,
        after: Int?,
        range: TimeRange?
    ) =
        apolloClient.queryNetworkOnly(
            GetRecentActivityVideosQuery(
                limit = first,
                offset = if (after == null) Optional.Absent else Optional.Present(after),
                timeRange = if (range == null) Optional.Absent else Optional.Present(range)
            )
        )

    /**
     * Runs IsUserLoggedInQuery and returns the isUserLoggedIn field. A null field becomes a
     * Failure rather than a default value.
     */
    override suspend fun getCurrentWorkspace() =
        when (val result = apolloClient.queryNetworkOnly(IsUserLoggedInQuery())) {
            is ApiResult.Success -> {
                val isUserLoggedIn = result.value.isUserLoggedIn
                if (isUserLoggedIn != null) ApiResult.Success(isUserLoggedIn)
                else ApiResult.Failure(EmptyGraphQlResponseException())
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    /**
     * flow {} is cold, so the subscription starts only when a caller collects, and each new
     * collection calls subscribeAsFlow again. ResultMappingFlowCollector receives this flow's
     * collector, so callers see only what it emits.
     */
    override fun getVideoStore(videoId: String): Flow<ApiResult<IntelligenceAvailableSubscription.IntelligenceAvailableData>> = flow {
        apolloClient.subscribeAsFlow(
            IntelligenceAvailableSubscription(videoId = videoId)
        ).collect(ResultMappingFlowCollector(this))
    }

    /**
     * GetVideoQuery takes videoId and the optional password by position; the password is Absent
     * when the MaskedPassword is null.
     */
    override suspend fun getVideo(videoId: String, password: MaskedPassword?) =
        apolloClient.queryNetworkOnly(
            GetVideoQuery(videoId, password?.password.let { if (it == null) Optional.Absent else Optional.Present(it) })
        )

    /**
     * Sends DeleteVideoReactionMutation with videoId as id and the same null-to-Absent password
     * rule.
     */
    override suspend fun deleteVideoReaction(videoId: String, password: MaskedPassword?) =
        apolloClient.executeMutation(
            DeleteVideoReactionMutation(
                id = videoId,
                password = password?.password.let { if (it == null) Optional.Absent else Optional.Present(it) }
            )
        )

    /**
     * The search text passes straight through; an empty string is sent as-is with no local check.
     */
    override suspend fun searchFolders(query: String) =
        apolloClient.queryNetworkOnly(SearchFoldersQuery(query = query))

    /**
     * GetRawCdnUrlQuery receives userId as id, plus the optional password.
     */
    override suspend fun getStreamingUrl(userId: String, password: MaskedPassword?) =
        apolloClient.queryNetworkOnly(
            GetRawCdnUrlQuery(
                id = userId,
                password = password?.password.let { if (it == null) Optional.Absent else Optional.Present(it) }
            )
        )

    /**
     * Follows the same cold-flow pattern as getVideoStore, with RecordingCompletedFlowCollector
     * forwarding items from RecordingCompletedSubscription.
     */
    override fun observeVideo(videoId: String): Flow<ApiResult<RecordingCompletedSubscription.Data>> = flow {
        apolloClient.subscribeAsFlow(
            RecordingCompletedSubscription(videoId)
        ).collect(RecordingCompletedFlowCollector(this))
    }

    /**
     * GetReactionsQuery takes videoId and the optional password by position.
     */
    override suspend fun getReactions(videoId: String, password: MaskedPassword?) =
        apolloClient.queryNetworkOnly(
            GetReactionsQuery(videoId, password?.password.let { if (it == null) Optional.Absent else Optional.Present(it) })
        )

    /**
     * Differs from getStreamingUrl only in the query it runs, GetTranscodedVideoUrlQuery; id and
     * password are mapped the same way.
     */
    override suspend fun getDownloadableUrl(userId: String, password: MaskedPassword?) =
        apolloClient.queryNetworkOnly(
            GetTranscodedVideoUrlQuery(
                id = userId,
                password = password?.password.let { if (it == null) Optional.Absent else Optional.Present(it) }
            )
        )

    /**
     * Sends UpdateVideoNameMutation to set the name of videoId and returns the result unmapped,
     * under an explicit return type.
     */
    override suspend fun joinWorkspace(videoId: String, name: String): ApiResult<UpdateVideoNameMutation.Data> {
        return apolloClient.executeMutation(
            UpdateVideoNameMutation(
                id = videoId,
                name = name
            )
        )
    }

    /**
     * FetchVideoTranscriptQuery takes videoId and the optional password.
     */
    override suspend fun getVideoTranscript(videoId: String, password: MaskedPassword?) =
        apolloClient.queryNetworkOnly(
            FetchVideoTranscriptQuery(
                videoId = videoId,
                password = password?.password.let { if (it == null) Optional.Absent else Optional.Present(it) }
            )
        )

    /**
     * This is the only query here that goes through queryWithLogging; all the others call
     * queryNetworkOnly.
     */
    override suspend fun getComments(videoId: String, password: MaskedPassword?) = apolloClient
        .queryWithLogging(
            GetCommentsQuery(
                id = videoId,
                password = password?.password.let { if (it == null) Optional.Absent else Optional.Present(it) }
            )
        )

    /**
     * SearchVideosQuery takes its arguments by position: locale, then n, then the cursor, which is
     * omitted when after is null.
     */
    override suspend fun searchVideos(locale: String, n: Int, after: String?) =
        apolloClient.queryNetworkOnly(
            SearchVideosQuery(locale, n, if (after == null) Optional.Absent else Optional.Present(after))
        )

    /**
     * The name argument is sent as the description field of UpdateVideoDescriptionMutation.
     */
    override suspend fun setVideoTitle(videoId: String, name: String) = apolloClient.executeMutation(
        UpdateVideoDescriptionMutation(id = videoId, description = name)
    )

    /**
     * Passes the UseCasePlan unchanged as userPersona and returns the mutation result unmapped.
     */
    override suspend fun updateUserProfile(
        useCasePlan: UseCasePlan
    ) = apolloClient.executeMutation(
            SetUserPersonaMutation(userPersona = useCasePlan)
        )


    /**
     * StartNewRecordingMutation takes workspaceId as title, video as flippedCamera and
     * thumbnailTime as videoProperties.
     */
    override suspend fun updateVideoAccess(
        workspaceId: String,
        video: Boolean,
        thumbnailTime: InputVideoProperties
    ) = when (val result = apolloClient.executeMutation(
            StartNewRecordingMutation(
                title = workspaceId,
                flippedCamera = video,
                videoProperties = thumbnailTime
            )
        )) {
        is ApiResult.Success -> {
            val session = result.value.startNewRecordingSession
            // A null startNewRecordingSession becomes a Failure, so a Success from here always
            // holds a session.
            if (session != null) ApiResult.Success(session) else ApiResult.Failure(EmptyGraphQlResponseException())
        }
        is ApiResult.Failure -> ApiResult.Failure(result.error)
    }

    // The HTTP cache is not part of this build, so the query goes to the network.
    override fun searchWorkspaceMembers(
        workspaceId: String,
        query: String,
        search: Int,
        after: Int?
    ): Flow<ApiResult<SearchWorkspaceMembersQuery.Data>> = flow {
        // after is the only Optional argument. As in the subscription methods, the resulting flow
        // is forwarded through a dedicated collector, here WorkspaceMembersMappingFlowCollector.
        apolloClient.queryWithFetchPolicy(
            SearchWorkspaceMembersQuery(
                workspaceId,
                query,
                search,
                if (after == null) Optional.Absent else Optional.Present(after)
            )
        ).collect(WorkspaceMembersMappingFlowCollector(this))
    }

    /**
     * Records a ViewEvent in which appSource is always MOBILE_ANDROID and videoId is taken from
     * userId, omitted when null.
     */
    override suspend fun getWorkspace(userId: String?): ApiResult<EngagementInsightsViewMutation.Data> {
        return apolloClient.executeMutation(
            EngagementInsightsViewMutation(
                ViewEvent(
                    videoId = if (userId == null) Optional.Absent else Optional.Present(userId),
                    appSource = Optional.Present(AppSourceType.MOBILE_ANDROID)
                )
            )
        )
    }

    /**
     * Sends RemoveVideoFromWatchLaterMutation for videoId and returns the result unmapped.
     */
    override suspend fun removeVideoFromWatchLater(videoId: String) = apolloClient.executeMutation(
        RemoveVideoFromWatchLaterMutation(videoId = videoId)
    )

    /**
     * CompleteVideoFileUploadMutation takes userId as keyPath. A null completeVideoFileUpload
     * becomes a Failure.
     */
    override suspend fun updateFolder(userId: String, video: InputVideoProperties) =
        when (val result = apolloClient.executeMutation(
            CompleteVideoFileUploadMutation(keyPath = userId, videoProperties = video)
        )) {
            is ApiResult.Success -> {
                val upload = result.value.completeVideoFileUpload
                if (upload != null) ApiResult.Success(upload) else ApiResult.Failure(EmptyGraphQlResponseException())
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    /**
     * Passes the prebuilt VideoPlaySegmentInput unchanged and returns the mutation result.
     */
    override suspend fun updateVideoPlaySegment(param: VideoPlaySegmentInput) =
        apolloClient.executeMutation(
            UpdateVideoPlaySegmentMutation(param)
        )

    /**
     * Runs GetNotificationSettingsQuery and narrows the result to userNotificationSettings, with a
     * null field reported as a Failure.
     */
    override suspend fun getUserInfo() =
        when (val result = apolloClient.queryNetworkOnly(GetNotificationSettingsQuery())) {
            is ApiResult.Success -> {
                val settings = result.value.userNotificationSettings
                if (settings != null) ApiResult.Success(settings) else ApiResult.Failure(EmptyGraphQlResponseException())
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    /**
     * Like getVideoLikes, this runs LogoutMutation and discards the result, so a failed logout is
     * not reported to the caller.
     */
    override suspend fun updateSettings() {
        apolloClient.executeMutation(LogoutMutation())
    }

    /**
     * Always sends a default-constructed InputVideoProperties alongside userId; callers have no
     * way to supply properties.
     */
    override suspend fun deleteVideo(userId: String) = apolloClient.executeMutation(
        DeleteVideoMutation(userId, InputVideoProperties())
    )

    // Same paging rule as fetchAvatarDecoration: a null cursor omits after.
    override suspend fun updateVideoPassword(
        first: Int,
        after: String?,
        filter: NotificationQueryType
    ) = apolloClient.queryNetworkOnly(
        PaginatedNotificationsListQuery(
            first = first,
            cursor = if (after == null) Optional.Absent else Optional.Present(after),
            notificationType = filter,
        )
    )

    /**
     * Runs TopLevelFoldersQuery with no arguments and returns the result unchanged.
     */
    override suspend fun refreshSession() = apolloClient.queryNetworkOnly(TopLevelFoldersQuery())

    // Arguments go by position onto id, time and alias. username is always omitted.
    override suspend fun getVideoRelated(
        fullName: String,
        code: Int,
        timedPlayedSeconds: String,
        videoProperties: MaskedPassword?
    ) = apolloClient.executeMutation(
        CreateVideoReactionMutation(
            id = fullName,
            time = code,
            alias = timedPlayedSeconds,
            username = Optional.Absent,
            password = videoProperties?.password.let { if (it == null) Optional.Absent else Optional.Present(it) }
        )
    )

    /**
     * The arguments cross types: the isLiked string becomes videoId and the Int id becomes
     * minutesFromUTC. For example, (-300, "abc") sends videoId "abc" with minutesFromUTC -300.
     */
    override suspend fun getVideoLikeState(id: Int, isLiked: String) = apolloClient.executeMutation(
        AddVideoToWatchLaterMutation(videoId = isLiked, minutesFromUTC = id)
    )

}
