/*
 * Adapts LoomApi to CommentsApi for signed-in users by forwarding each call and converting
 * ApiResult into CommentsWebService result types. Unlike the anonymous service, it sends no poster
 * name and supports deletion, which first translates the comment type into PublicVideoCommentType.
 */
package com.rennonix.comments.data

import app.config.MaskedPassword
import app.graphql.PublicVideoCommentType
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi

class UserCommentsWebService(val loomApi: LoomApi) : CommentsApi {

    /**
     * Error details from a failed ApiResult are dropped, so callers only see Success or Failure.
     */
    override suspend fun addComment(
        videoId: String,
        time: Int,
        body: String,
        parentId: String?,
        password: MaskedPassword?,
    ): CommentsWebService.ActionResult =
        when (loomApi.addComment(videoId, time, body, parentId, password)) {
            is ApiResult.Success -> CommentsWebService.ActionResult.Success
            is ApiResult.Failure -> CommentsWebService.ActionResult.Failure
        }

    override suspend fun deleteComment(
        commentId: String,
        commentType: String,
        password: MaskedPassword?,
    ): CommentsWebService.SubmitResult {
        // The match is exact and case-sensitive: post maps to COMMENT, reply to REPLY, and
        // anything else, such as Post, gives null.
        val publicVideoCommentType = if (commentType == "post") {
            PublicVideoCommentType.COMMENT
        } else if (commentType == "reply") {
            PublicVideoCommentType.REPLY
        } else {
            null
        }
        // An unknown type returns Failure without calling the API.
        if (publicVideoCommentType == null) {
            return CommentsWebService.SubmitResult.Failure
        }
        return when (loomApi.deleteVideoComment(commentId, publicVideoCommentType, password)) {
            is ApiResult.Success -> CommentsWebService.SubmitResult.Success
            is ApiResult.Failure -> CommentsWebService.SubmitResult.Failure
        }
    }

    /**
     * Failed fetches keep their error, and successes are converted by mapResponse.
     */
    override suspend fun getComments(videoId: String, password: MaskedPassword?): CommentsWebService.FetchResult =
        when (val result = loomApi.getComments(videoId, password)) {
            is ApiResult.Success -> result.mapResponse()
            is ApiResult.Failure -> CommentsWebService.FetchResult.Failure(result.error)
        }
}
