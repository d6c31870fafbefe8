package com.rennonix.api

import app.config.MaskedPassword
import app.graphql.VideoPlaySegmentInput

/**
 * This interface declares more members than the function-count rule allows.
 */
@Suppress("TooManyFunctions")
interface NoAuthLoomApi {

    suspend fun updateVideoDescription(videoId: String, password: MaskedPassword?): ApiResult<Unit>

    suspend fun deleteVideoReaction(videoId: String, password: MaskedPassword?): ApiResult<Unit>

    /**
     * The star projection means callers can only tell success from failure, not read typed data.
     */
    suspend fun getVideoStatus(videoId: String): ApiResult<*>

    suspend fun updateVideoVisibility(videoId: String, password: MaskedPassword?): ApiResult<*>

    /**
     * Unlike the other members this is not suspending, so callers need no coroutine.
     */
    fun loadThumbnail(videoId: String): coil.compose.c_2

    suspend fun updateVideoFolder(videoId: String, password: MaskedPassword?): ApiResult<Unit>

    suspend fun updateVideoTags(videoId: String, password: MaskedPassword?): ApiResult<Unit>

    /**
     * Moves several videos in one call. An empty list is passed through unchanged.
     */
    suspend fun moveVideosToFolder(videoIds: List<String>, spaceId: String, targetFolderId: String): ApiResult<*>

    suspend fun renameFolder(folderId: String, password: MaskedPassword?): ApiResult<*>

    suspend fun updateFolderName(folderId: String, password: MaskedPassword?): ApiResult<*>

    /**
     * Add react to the video
     *
     * @return an empty [ApiResult] on success, an error with details on failure
     */
    suspend fun addVideoReaction(
        videoId: String,
        reactionType: Int,
        reaction: String,
        userId: String?,
        password: MaskedPassword?,
    ): ApiResult<*>

    /**
     * Add comment to the video.
     */
    suspend fun addVideoComment(
        recordingId: String,
        timestampInSeconds: Int,
        content: String,
        userId: String?,
        userDisplayName: String?,
        password: MaskedPassword?,
    ): ApiResult<Unit>

    suspend fun deleteVideo(videoId: String): ApiResult<Unit>

    suspend fun markVideoViewed(videoId: String): ApiResult<Unit>

    suspend fun uploadVideo(input: VideoPlaySegmentInput): ApiResult<Unit>
}
