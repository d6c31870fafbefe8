/*
 * Maps each method of the implemented API interface onto one generated GraphQL operation, which it
 * hands to the wrapped client. Reads go through queryNetworkOnly, writes through executeMutation,
 * and the single stream through subscribeAsFlow. Each result comes back unchanged as an ApiResult,
 * except the feature-flag call, which narrows a success to its flag list. Nullable inputs become
 * Optional.presentIfNotNull, so a null password, name or email is left out of the request rather
 * than sent as null. The class keeps no state beyond the client it is given.
 */
package com.rennonix.api

import app.config.MaskedPassword
import app.graphql.AppSourceType
import app.graphql.ExtraPropertiesInputV4
import app.graphql.VideoPlaySegmentInput
import app.graphql.ViewEvent
import com.apollographql.apollo3.api.Optional
import com.rennonix.android.CreateVideoCommentMutation
import com.rennonix.android.CreateVideoReactionMutation
import com.rennonix.android.DeleteVideoReactionMutation
import com.rennonix.android.EngagementInsightsViewMutation
import com.rennonix.android.FetchVideoTranscriptQuery
import com.rennonix.android.GetCommentsQuery
import com.rennonix.android.GetRawCdnUrlQuery
import com.rennonix.android.GetReactionsQuery
import com.rennonix.android.GetTranscodedVideoUrlQuery
import com.rennonix.android.GetVideoQuery
import com.rennonix.android.MultiWorkspaceFeatureFlagsQuery
import com.rennonix.android.RecordingCompletedSubscription
import com.rennonix.android.SendEmailVerificationEmailMutation
import com.rennonix.android.UpdateVideoPlaySegmentMutation
import com.rennonix.android.VerifyUserEmailFromTokenMutation
import kotlinx.coroutines.flow.Flow

/**
 * The client is public, so callers can also use it directly and bypass these methods.
 */
public class ApolloVideoApi(
    public val apolloClient: LoomApolloClient,
) : NoAuthLoomApi {
    /**
     * Loads the video through GetVideoQuery, skipping any cache; the MaskedPassword is unwrapped
     * to its raw string, and a null one omits the variable.
     */
    override suspend fun updateVideoDescription(
        videoId: String,
        password: MaskedPassword?,
    ): ApiResult<GetVideoQuery.GetVideoData> =
        apolloClient.queryNetworkOnly(GetVideoQuery(videoId, Optional.presentIfNotNull(password?.password)))

    /**
     * Removes the reaction with the given id, passing the unwrapped password only when one is
     * given.
     */
    override suspend fun deleteVideoReaction(
        id: String,
        password: MaskedPassword?,
    ): ApiResult<DeleteVideoReactionMutation.Data> =
        apolloClient.executeMutation(DeleteVideoReactionMutation(id, Optional.presentIfNotNull(password?.password)))

    /**
     * Sends SendEmailVerificationEmailMutation; a null email leaves the email variable out of the
     * request entirely.
     */
    override suspend fun getVideoStatus(email: String?): ApiResult<SendEmailVerificationEmailMutation.Data> =
        apolloClient.executeMutation(SendEmailVerificationEmailMutation(Optional.presentIfNotNull(email)))

    /**
     * Requests the raw CDN URL for the id straight from the network.
     */
    override suspend fun updateVideoVisibility(id: String, password: MaskedPassword?): ApiResult<GetRawCdnUrlQuery.Data> =
        apolloClient.queryNetworkOnly(GetRawCdnUrlQuery(id, Optional.presentIfNotNull(password?.password)))

    /**
     * Streams RecordingCompletedSubscription for the video id, with each emission wrapped in its
     * own ApiResult.
     */
    override fun loadThumbnail(videoId: String): Flow<ApiResult<RecordingCompletedSubscription.Data>> =
        apolloClient.subscribeAsFlow(RecordingCompletedSubscription(videoId))

    /**
     * Fetches the video transcript from the network, with the password optional as in the other
     * reads.
     */
    override suspend fun updateVideoFolder(videoId: String, password: MaskedPassword?): ApiResult<FetchVideoTranscriptQuery.Data> =
        apolloClient.queryNetworkOnly(FetchVideoTranscriptQuery(videoId, Optional.presentIfNotNull(password?.password)))

    /**
     * Fetches the transcoded video URL for the id from the network.
     */
    override suspend fun updateVideoTags(id: String, password: MaskedPassword?): ApiResult<GetTranscodedVideoUrlQuery.Data> =
        apolloClient.queryNetworkOnly(GetTranscodedVideoUrlQuery(id, Optional.presentIfNotNull(password?.password)))

    /**
     * The ExtraPropertiesInputV4 wrapper is always present. Only its androidAppVersion field is
     * dropped when the version is null. The result is narrowed to the flags list.
     */
    override suspend fun moveVideosToFolder(gates: List<String>, anonId: String, androidAppVersion: String?): ApiResult<List<MultiWorkspaceFeatureFlagsQuery.BulkFlagResult?>> =
        apolloClient.queryNetworkOnly(MultiWorkspaceFeatureFlagsQuery(gates, anonId, Optional.Present(
            ExtraPropertiesInputV4(
            androidAppVersion = Optional.presentIfNotNull(androidAppVersion)
        ))))
            .let { result ->
                when (result) {
                    is ApiResult.Success -> ApiResult.Success(result.value.flags)
                    is ApiResult.Failure -> result
                }
            }

    /**
     * Loads the reactions for the id, bypassing any cached copy.
     */
    override suspend fun getVideoReactions(id: String, password: MaskedPassword?): ApiResult<GetReactionsQuery.Data> =
        apolloClient.queryNetworkOnly(GetReactionsQuery(id, Optional.presentIfNotNull(password?.password)))

    /**
     * Loads the comments for the id, bypassing any cached copy.
     */
    override suspend fun getComments(id: String, password: MaskedPassword?): ApiResult<GetCommentsQuery.Data> =
        apolloClient.queryNetworkOnly(GetCommentsQuery(id, Optional.presentIfNotNull(password?.password)))

    /**
     * The time and type are always sent; the user name and password are both optional, so a call
     * without either sends only the id, time and type.
     */
    override suspend fun addVideoReaction(
        videoId: String,
        time: Int,
        type: String,
        userName: String?,
        password: MaskedPassword?,
    ): ApiResult<CreateVideoReactionMutation.Data> =
        apolloClient.executeMutation(
            CreateVideoReactionMutation(
                videoId,
                time,
                type,
                Optional.presentIfNotNull(userName),
                Optional.presentIfNotNull(password?.password),
            ),
        )

    /**
     * The mutation takes its arguments as id, content, then timestamp, which differs from this
     * method's parameter order, so keep that mapping straight when editing. A null parentPostId or
     * anonUserName is omitted from the request.
     */
    override suspend fun addComment(
        id: String,
        timestamp: Int,
        content: String,
        parentPostId: String?,
        anonUserName: String?,
        password: MaskedPassword?,
    ): ApiResult<CreateVideoCommentMutation.Data> =
        apolloClient.executeMutation(
            CreateVideoCommentMutation(
                id,
                content,
                timestamp,
                Optional.presentIfNotNull(parentPostId),
                Optional.presentIfNotNull(anonUserName),
                Optional.presentIfNotNull(password?.password),
            ),
        )

    /**
     * Passes the token to VerifyUserEmailFromTokenMutation; no password or other variable is
     * involved.
     */
    override suspend fun deleteVideo(token: String): ApiResult<VerifyUserEmailFromTokenMutation.Data> =
        apolloClient.executeMutation(VerifyUserEmailFromTokenMutation(token))

    /**
     * appSource is always MOBILE_ANDROID, while a null videoId is dropped from ViewEvent, so the
     * event can go out carrying only its source.
     */
    override suspend fun markVideoViewed(videoId: String?): ApiResult<EngagementInsightsViewMutation.Data> =
        apolloClient.executeMutation(
            EngagementInsightsViewMutation(
                ViewEvent(
                    videoId = Optional.presentIfNotNull(videoId),
                    appSource = Optional.Present(AppSourceType.MOBILE_ANDROID),
                ),
            ),
        )

    /**
     * Sends the caller-built segment input unchanged; no fields are filled in or defaulted here.
     */
    override suspend fun uploadVideo(segment: VideoPlaySegmentInput): ApiResult<UpdateVideoPlaySegmentMutation.Data> =
        apolloClient.executeMutation(UpdateVideoPlaySegmentMutation(segment))
}
