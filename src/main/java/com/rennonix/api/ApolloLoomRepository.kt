package com.rennonix.api

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.http.HttpFetchPolicy
import app.config.MaskedPassword
import app.graphql.AppSourceType
import app.graphql.ExtraPropertiesInput
import app.graphql.InputVideoProperties
import app.graphql.InstantRangeA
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

class ApolloLoomRepository(
    loomApolloClient: LoomApolloClient
) : LoomApi {

    val apolloClient: LoomApolloClient = loomApolloClient

    // first is always sent. A null cursor omits after, which requests the first page.
    override suspend fun getWatchHistory(first: Int, after: String?) =
        apolloClient.query(
            WorkspaceVideosQuery(
                first = Optional.Present(first),
                after = if (after == null) Optional.Absent else Optional.Present(after)
            )
        )

    override suspend fun getVideoById(videoId: String) = apolloClient.mutation(
        GetVideoByFolderIdQuery(videoId = videoId)
    )

    // A response without the expected payload is reported as a failure.
    override suspend fun getCurrentUser() =
        when (val result = apolloClient.query(MeQuery())) {
            is ApiResult.Success -> {
                val me = result.value.me
                if (me != null) ApiResult.Success(me) else ApiResult.Failure(EmptyGraphQlResponseException())
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    override suspend fun updateVideoStatus(videoId: String, totalParts: Int, widths: InputVideoProperties) =
        apolloClient.mutation(
            SetTotalPartsMutation(
                videoId = videoId,
                totalParts = totalParts,
                videoProperties = widths
            )
        )

    // A null lastWatchTime omits the variable entirely rather than sending null.
    override suspend fun getWorkspaceSettings(videoId: String, lastWatchTime: Int?) =
        apolloClient.mutation(
            UpdateLastWatchTimeMutation(
                videoId = videoId,
                lastWatchTime = if (lastWatchTime == null) Optional.Absent else Optional.Present(lastWatchTime)
            )
        )

    override suspend fun deleteAccount() = apolloClient.mutation(DeleteAccountMutation())

    override suspend fun getFolder(caption: String) =
        when (val result = apolloClient.mutation(CreateVideoFileUploadCredentialsMutation(caption))) {
            is ApiResult.Success -> {
                // A Success whose createVideoFileUploadCredentials is null is turned into
                // Failure(EmptyGraphQlResponseException). Callers therefore get non-null
                // credentials on Success.
                val credentials = result.value.createVideoFileUploadCredentials
                if (credentials != null) ApiResult.Success(credentials) else ApiResult.Failure(EmptyGraphQlResponseException())
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    // The mutation's result is dropped, so the caller receives Unit whether the call succeeded or
    // failed.
    override suspend fun getVideoLikes(videoId: String) {
        apolloClient.mutation(
            IssueMetadataExtractionMutation(videoId = videoId)
        )
    }

    override suspend fun getFeatureFlags(
        flags: List<String>,
        gate: String,
        desktopAppOs: String?,
        desktopAppOsVersion: String?
    ) = when (val result = apolloClient.query(
        MultiWorkspaceFeatureFlagsQuery(
            flags = flags,
            gate = gate,
            extraProperties = Optional.Present(
                ExtraPropertiesInput(
                    desktopAppOs = if (desktopAppOs == null) Optional.Absent else Optional.Present(desktopAppOs),
                    desktopAppOsVersion = if (desktopAppOsVersion == null) Optional.Absent
                    else Optional.Present(desktopAppOsVersion)
                )
            )
        )
    )) {
        is ApiResult.Success -> ApiResult.Success(result.value.flags)
        is ApiResult.Failure -> ApiResult.Failure(result.error)
    }

    // first and notificationQueryType are always sent. after is omitted when null, which starts
    // from the beginning of the list.
    override suspend fun updateVideoSettings(
        first: Int,
        after: String?,
        filters: NotificationQueryType
    ) = apolloClient.query(
        MultiWorkplacePaginatedNotificationsListQuery(
            first = first,
            after = if (after == null) Optional.Absent else Optional.Present(after),
            notificationQueryType = filters,
        )
    )

    override suspend fun moveVideosToFolder(
        videoIds: List<String>,
        folderIds: NotificationStatusMutationType
    ) =
        when (val result = apolloClient.mutation(
            UpdateNotificationStatusesMutation(videoIds = videoIds, status = folderIds)
        )) {
            is ApiResult.Success -> ApiResult.Success(result.value.data != null)
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    // Each nullable argument (groupingType, after, filters) is omitted when null. An empty filters
    // list is still sent as Present.
    override suspend fun createVideo(
        source: LoomsSource,
        sort: LoomsSortOrder,
        order: LoomsSortType,
        groupingType: LoomsSortGrouping?,
        workspaceLimit: Int,
        after: String?,
        filters: List<String>?
    ) = apolloClient.query(
        GetLoomsQuery(
            source = source,
            sort = sort,
            order = order,
            groupingType = if (groupingType == null) Optional.Absent else Optional.Present(groupingType),
            workspaceLimit = workspaceLimit,
            after = if (after == null) Optional.Absent else Optional.Present(after),
            filters = if (filters == null) Optional.Absent else Optional.Present(filters),
        )
    )

    // apiKey supplies the comment's password and follows the same null-to-Absent rule.
    override suspend fun deleteVideoComment(
        videoId: String,
        videoType: PublicVideoCommentType,
        apiKey: MaskedPassword?
    ) = apolloClient.mutation(
        DeleteCommentMutation(
            videoId = videoId,
            commentType = videoType,
            password = apiKey?.value.let { if (it == null) Optional.Absent else Optional.Present(it) }
        )
    )

    override suspend fun updateVideos(
        videoIds: List<String>,
        apiKey: NotificationStatus
    ) =
        when (val result = apolloClient.mutation(
            UpdateNotificationStatusBulkMutation(videoIds = videoIds, status = apiKey)
        )) {
            is ApiResult.Success -> ApiResult.Success(result.value.updateNotificationStatusBulk ?: false)
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    override suspend fun getFolderVideos(getVideoId: String) =
        apolloClient.query(FolderQuery(getVideoId))

    override suspend fun setVideoPublic(
        flag: String,
        isPublic: String,
        autoTranscribe: Boolean
    ): ApiResult<UpdateNotificationSettingMutation.Data> {
        // Each string is matched exactly, case-sensitively, against the generated enum's rawValue.
        // An unrecognised name or delivery type is sent as UNKNOWN__ instead of throwing, so the
        // mutation is still issued.
        return apolloClient.mutation(
            UpdateNotificationSettingMutation(
                notificationSettingName = NotificationSettingName.values().firstOrNull { it.rawValue == flag }
                    ?: NotificationSettingName.UNKNOWN__,
                notificationDeliveryType = NotificationDeliveryType.values().firstOrNull { it.rawValue == isPublic }
                    ?: NotificationDeliveryType.UNKNOWN__,
                value = autoTranscribe
            )
        )
    }

    override suspend fun refreshTdpToken(videoId: String, originalToken: String) =
        apolloClient.mutation(
            RefreshTdpRecordingTokenMutation(
                tdpTokenInput = RefreshTdpTokenInput(videoId, originalToken)
            )
        )


    // position is always omitted. A null poster omits parentCommentId, so the comment is created
    // without a parent.
    override suspend fun addVideoComment(
        videoId: String,
        timestamp: Int,
        comment: String,
        poster: String?,
        password: MaskedPassword?
    ) = apolloClient.mutation(
        CreateVideoCommentMutation(
            videoId = videoId,
            content = comment,
            timeAt = timestamp,
            parentCommentId = if (poster == null) Optional.Absent else Optional.Present(poster),
            position = Optional.Absent,
            password = password?.value.let { if (it == null) Optional.Absent else Optional.Present(it) }
        )
    )

    override suspend fun addVideoReaction(
        videoId: String,
        data: InputVideoProperties
    ) = when (val result = apolloClient.mutation(
        CompleteVideoMutation(videoId = videoId, videoProperties = data)
    )) {
        is ApiResult.Success -> ApiResult.Success(result.value.completeVideo ?: false)
        is ApiResult.Failure -> ApiResult.Failure(result.error)
    }

    override suspend fun renameFolder(name: String, parentName: String): ApiResult<CreateUploadCredentialsMutation.CreateVideoUploadCredentials> {
        return when (val result = apolloClient.mutation(
            CreateUploadCredentialsMutation(
                name = name,
                parentName = parentName
            )
        )) {
            is ApiResult.Success -> {
                // A null createVideoUploadCredentials becomes a Failure, so Success always holds
                // credentials.
                val credentials = result.value.createVideoUploadCredentials
                if (credentials != null) ApiResult.Success(credentials) else ApiResult.Failure(EmptyGraphQlResponseException())
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }
    }

    override suspend fun getUserSettings() =
        when (val result = apolloClient.mutation(CreateUploadCredentialsMutation2())) {
            is ApiResult.Success -> {
                // A null createFileUploadCredentials is reported as
                // Failure(EmptyGraphQlResponseException).
                val credentials = result.value.createFileUploadCredentials
                if (credentials != null) ApiResult.Success(credentials) else ApiResult.Failure(EmptyGraphQlResponseException())
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    // after and timeRange are each omitted when null. This goes through queryNetworkOnly rather
    // than query.
    override suspend fun getVideoReactions(
        first: Int,
        after: Int?,
        timeRange: InstantRangeA?
    ) = apolloClient.queryNetworkOnly(
        GetMultiWorkspaceRecentActivityVideosQuery(
            first = first,
            after = if (after == null) Optional.Absent else Optional.Present(after),
            timeRange = if (timeRange == null) Optional.Absent else Optional.Present(timeRange)
        )
    )

    // after and range are omitted when null, and the call goes through queryNetworkOnly.
    override suspend fun updateVideoReaction(
        first: Int,
        after: Int?,
        range: TimeRange?
    ) =
        apolloClient.queryNetworkOnly(
            GetRecentActivityVideosQuery(
                first = first,
                after = if (after == null) Optional.Absent else Optional.Present(after),
                range = if (range == null) Optional.Absent else Optional.Present(range)
            )
        )

    override suspend fun getCurrentWorkspace() =
        when (val result = apolloClient.query(IsUserLoggedInQuery())) {
            is ApiResult.Success -> {
                // Only a null isUserLoggedIn fails. An explicit false still comes back as
                // Success(false).
                val isUserLoggedIn = result.value.isUserLoggedIn
                if (isUserLoggedIn != null) ApiResult.Success(isUserLoggedIn)
                else ApiResult.Failure(EmptyGraphQlResponseException())
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    override fun getVideoStore(videoId: String) = com.dropbox.android.external.store4.l_2(
        apolloClient.subscribeAsFlow(
            IntelligenceAvailableSubscription(videoId = videoId)
        ),
        4
    )

    override suspend fun getVideo(videoId: String, password: MaskedPassword?) =
        apolloClient.query(
            GetVideoQuery(videoId, password?.value.let { if (it == null) Optional.Absent else Optional.Present(it) })
        )

    override suspend fun deleteVideoReaction(videoId: String, password: MaskedPassword?) =
        apolloClient.mutation(
            DeleteVideoReactionMutation(
                videoId = videoId,
                password?.value.let { if (it == null) Optional.Absent else Optional.Present(it) }
            )
        )

    override suspend fun searchFolders(query: String) =
        apolloClient.query(SearchFoldersQuery(query = query))

    override suspend fun getStreamingUrl(userId: String, password: MaskedPassword?) =
        apolloClient.query(
            GetRawCdnUrlQuery(
                userId = userId,
                password = password?.value.let { if (it == null) Optional.Absent else Optional.Present(it) }
            )
        )

    override fun observeVideo(videoId: String) =
        SubscriptionResultFlow(
            0,
            apolloClient.subscribeAsFlow(
                RecordingCompletedSubscription(videoId)
            )
        )

    override suspend fun getReactions(videoId: String, password: MaskedPassword?) =
        apolloClient.query(
            GetReactionsQuery(videoId, password?.value.let { if (it == null) Optional.Absent else Optional.Present(it) })
        )

    override suspend fun getDownloadableUrl(userId: String, password: MaskedPassword?) =
        apolloClient.query(
            GetTranscodedVideoUrlQuery(
                userId = userId,
                password = password?.value.let { if (it == null) Optional.Absent else Optional.Present(it) }
            )
        )

    override suspend fun joinWorkspace(videoId: String, name: String): ApiResult<UpdateVideoNameMutation.Data> {
        return apolloClient.mutation(
            UpdateVideoNameMutation(
                videoId = videoId,
                name = name
            )
        )
    }

    override suspend fun getVideoTranscript(videoId: String, password: MaskedPassword?) =
        apolloClient.query(
            FetchVideoTranscriptQuery(
                userId = videoId,
                password = password?.value.let { if (it == null) Optional.Absent else Optional.Present(it) }
            )
        )

    override suspend fun getComments(videoId: String, password: MaskedPassword?) = apolloClient
        .query(
            GetCommentsQuery(
                videoId = videoId,
                password = password?.value.let { if (it == null) Optional.Absent else Optional.Present(it) }
            )
        )

    // Arguments are passed positionally; a null after is left out of the request.
    override suspend fun searchVideos(locale: String, n: Int, after: String?) =
        apolloClient.query(
            SearchVideosQuery(locale, n, if (after == null) Optional.Absent else Optional.Present(after))
        )

    override suspend fun setVideoTitle(videoId: String, name: String) = apolloClient.mutation(
        UpdateVideoDescriptionMutation(videoId = videoId, description = name)
    )

    override suspend fun updateUserProfile(
        useCasePlan: UseCasePlan
    ) = apolloClient.mutation(
            SetUserPersonaMutation(useCasePlan = useCasePlan)
        )


    override suspend fun updateVideoAccess(
        workspaceId: String,
        video: Boolean,
        thumbnailTime: InputVideoProperties
    ) = when (val result = apolloClient.mutation(
            StartNewRecordingMutation(
                sessionId = workspaceId,
                video = video,
                videoProperties = thumbnailTime
            )
        )) {
        is ApiResult.Success -> {
            // A Success with no startNewRecordingSession is reported as a Failure, so Success
            // always carries a session.
            val session = result.value.startNewRecordingSession
            if (session != null) ApiResult.Success(session) else ApiResult.Failure(EmptyGraphQlResponseException())
        }
        is ApiResult.Failure -> ApiResult.Failure(result.error)
    }

    // With HttpFetchPolicy.CacheFirst, the HTTP cache answers when it holds an entry and the
    // network is used otherwise. The watch keeps emitting as the result changes.
    override fun searchWorkspaceMembers(
        workspaceId: String,
        query: String,
        search: Int,
        after: Int?
    ) = QueryResultFlow(
        apolloClient.watchQuery(
            SearchWorkspaceMembersQuery(
                workspaceId,
                query,
                search,
                if (after == null) Optional.Absent else Optional.Present(after)
            ),
            HttpFetchPolicy.CacheFirst
        ),
        0
    )

    override suspend fun getWorkspace(userId: String?): ApiResult<EngagementInsightsViewMutation.Data> {
        // appSource is always MOBILE_ANDROID. A null userId omits videoId from the ViewEvent
        // instead of sending null.
        return apolloClient.mutation(
            EngagementInsightsViewMutation(
                ViewEvent(
                    videoId = if (userId == null) Optional.Absent else Optional.Present(userId),
                    appSource = Optional.Present(AppSourceType.MOBILE_ANDROID)
                )
            )
        )
    }

    override suspend fun removeVideoFromWatchLater(videoId: String) = apolloClient.mutation(
        RemoveVideoFromWatchLaterMutation(videoId = videoId)
    )

    override suspend fun updateFolder(userId: String, video: InputVideoProperties) =
        when (val result = apolloClient.mutation(
            CompleteVideoFileUploadMutation(videoId = userId, videoProperties = video)
        )) {
            is ApiResult.Success -> {
                // A null completeVideoFileUpload is converted into
                // Failure(EmptyGraphQlResponseException).
                val upload = result.value.completeVideoFileUpload
                if (upload != null) ApiResult.Success(upload) else ApiResult.Failure(EmptyGraphQlResponseException())
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    override suspend fun updateVideoPlaySegment(param: VideoPlaySegmentInput) =
        apolloClient.mutation(
            UpdateVideoPlaySegmentMutation(param)
        )

    override suspend fun getUserInfo() =
        when (val result = apolloClient.query(GetNotificationSettingsQuery())) {
            is ApiResult.Success -> {
                // A null userNotificationSettings is reported as a Failure rather than an empty
                // Success.
                val settings = result.value.userNotificationSettings
                if (settings != null) ApiResult.Success(settings) else ApiResult.Failure(EmptyGraphQlResponseException())
            }
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }

    // The logout mutation's ApiResult is discarded, so this always returns Unit to the caller.
    override suspend fun updateSettings() {
        apolloClient.mutation(LogoutMutation())
    }

    // An empty InputVideoProperties is sent on every call, so no properties come from the caller.
    override suspend fun deleteVideo(userId: String) = apolloClient.mutation(
        DeleteVideoMutation(userId, InputVideoProperties())
    )

    // Same paging rule as updateVideoSettings: a null cursor omits after.
    override suspend fun updateComment(
        first: Int,
        after: String?,
        filter: NotificationQueryType
    ) = apolloClient.query(
        PaginatedNotificationsListQuery(
            first = first,
            after = if (after == null) Optional.Absent else Optional.Present(after),
            notificationQueryType = filter,
        )
    )

    override suspend fun refreshSession() = apolloClient.query(TopLevelFoldersQuery())

    // Arguments go by position onto videoId, timeAt and emoji. id is always omitted.
    override suspend fun getVideoRelated(
        fullName: String,
        code: Int,
        timedPlayedSeconds: String,
        videoProperties: MaskedPassword?
    ) = apolloClient.mutation(
        CreateVideoReactionMutation(
            videoId = fullName,
            timeAt = code,
            emoji = timedPlayedSeconds,
            id = Optional.Absent,
            password = videoProperties?.value.let { if (it == null) Optional.Absent else Optional.Present(it) }
        )
    )

    override suspend fun getVideoLikeState(offset: Int, cursor: String) = apolloClient.mutation(
        AddVideoToWatchLaterMutation(videoId = cursor, offset = offset)
    )

}
