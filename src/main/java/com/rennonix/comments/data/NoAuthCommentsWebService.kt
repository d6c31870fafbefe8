/*
 * Adapts LoomApi2 to CommentsApi2 for anonymous viewers: each supported call is forwarded with its
 * poster name, and the ApiResult is collapsed into the comment web service result types.
 */
package com.rennonix.comments.data

import app.config.MaskedPassword
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi2

class NoAuthCommentsWebService(val loomApi: LoomApi2) : CommentsApi2 {

    override suspend fun deleteComment(
        commentId: String,
        commentType: String,
        password: MaskedPassword?,
    ): CommentsWebService.SubmitResult {
        // Deletion is not offered without an account; every call throws.
        throw UnsupportedOperationException()
    }

    /**
     * Any ApiResult.Failure becomes a bare ActionResult.Failure, so its error detail is not passed
     * on.
     */
    override suspend fun addComment(
        videoId: String,
        time: Int,
        body: String,
        parentId: String?,
        posterName: String,
        password: MaskedPassword?,
    ): CommentsWebService.ActionResult =
        when (loomApi.addComment(videoId, time, body, parentId, posterName, password)) {
            is ApiResult.Success -> CommentsWebService.ActionResult.Success
            is ApiResult.Failure -> CommentsWebService.ActionResult.Failure
        }

    /**
     * Unlike addComment, a failed fetch keeps its error in FetchResult.Failure; successes are
     * converted by mapResponse.
     */
    override suspend fun getComments(videoId: String, password: MaskedPassword?): CommentsWebService.FetchResult =
        when (val result = loomApi.getComments(videoId, password)) {
            is ApiResult.Success -> result.mapResponse()
            is ApiResult.Failure -> CommentsWebService.FetchResult.Failure(result.error)
        }
}
