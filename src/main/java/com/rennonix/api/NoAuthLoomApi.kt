/*
 * Declares GraphQL operations whose results are generated Apollo types for videos, reactions,
 * comments, transcripts, video URLs, feature flags and email verification. Each result is wrapped
 * in an ApiResult holding either the data or a failure. Every member except loadThumbnail suspends
 * until a single result arrives, and many of them take a nullable MaskedPassword.
 */
package com.rennonix.api

import app.config.MaskedPassword
import app.graphql.VideoPlaySegmentInput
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
 * Silences the static-analysis rule that limits how many functions a type may declare.
 */
@Suppress("TooManyFunctions")
interface NoAuthLoomApi {

    /**
     * The result is GetVideoQuery's GetVideoData, not a mutation payload, and the password may be
     * null.
     */
    suspend fun updateVideoDescription(videoId: String, password: MaskedPassword?): ApiResult<GetVideoQuery.GetVideoData>

    suspend fun deleteVideoReaction(videoId: String, password: MaskedPassword?): ApiResult<DeleteVideoReactionMutation.Data>

    /**
     * Here videoId is nullable, and the result is the SendEmailVerificationEmailMutation payload.
     */
    suspend fun getVideoStatus(videoId: String?): ApiResult<SendEmailVerificationEmailMutation.Data>

    suspend fun updateVideoVisibility(videoId: String, password: MaskedPassword?): ApiResult<GetRawCdnUrlQuery.Data>

    /**
     * The only member that does not suspend: it returns a Flow that emits one ApiResult per
     * RecordingCompletedSubscription emission for as long as it is collected.
     */
    fun loadThumbnail(videoId: String): Flow<ApiResult<RecordingCompletedSubscription.Data>>

    suspend fun updateVideoFolder(videoId: String, password: MaskedPassword?): ApiResult<FetchVideoTranscriptQuery.Data>

    suspend fun updateVideoTags(videoId: String, password: MaskedPassword?): ApiResult<GetTranscodedVideoUrlQuery.Data>

    /**
     * Fetches the named feature flags for an anonymous user. An empty list is passed through unchanged.
     */
    suspend fun moveVideosToFolder(flags: List<String>, videoId: String, appVersion: String?): ApiResult<List<MultiWorkspaceFeatureFlagsQuery.BulkFlagResult?>>

    suspend fun getVideoReactions(videoId: String, password: MaskedPassword?): ApiResult<GetReactionsQuery.Data>

    suspend fun getComments(videoId: String, password: MaskedPassword?): ApiResult<GetCommentsQuery.Data>

    /**
     * Add react to the video
     *
     * @return an empty [ApiResult] on success, an error with details on failure
     */
    suspend fun addVideoReaction(videoId: String, reactionType: Int, reaction: String, userId: String?, password: MaskedPassword?): ApiResult<CreateVideoReactionMutation.Data>

    /**
     * Add comment to the video.
     */
    suspend fun addComment(recordingId: String, timestampInSeconds: Int, content: String, userId: String?, userDisplayName: String?, password: MaskedPassword?): ApiResult<CreateVideoCommentMutation.Data>

    /**
     * Takes no password and returns the VerifyUserEmailFromTokenMutation payload.
     */
    suspend fun deleteVideo(videoId: String): ApiResult<VerifyUserEmailFromTokenMutation.Data>

    suspend fun markVideoViewed(videoId: String?): ApiResult<EngagementInsightsViewMutation.Data>

    /**
     * Takes a ready-built VideoPlaySegmentInput and returns the UpdateVideoPlaySegmentMutation
     * payload.
     */
    suspend fun uploadVideo(input: VideoPlaySegmentInput): ApiResult<UpdateVideoPlaySegmentMutation.Data>
}
