package com.rennonix.comments.data

import app.config.MaskedPassword

/**
 * Comment calls shared by the signed-in and the anonymous web service. Posting differs between
 * the two and is declared by CommentsApi and CommentsApi2.
 */
interface CommentsWebService {

    suspend fun getComments(videoId: String, password: MaskedPassword?): FetchResult

    suspend fun deleteComment(
        commentId: String,
        commentType: String,
        password: MaskedPassword?,
    ): SubmitResult

    /**
     * Success can hold an empty list. Empty and Failure carry no comments.
     */
    sealed class FetchResult {
        /**
         * A mutable ArrayList, so holders of this result can change the list in place.
         */
        class Success(val comments: ArrayList<Comment>) : FetchResult()
        object Empty : FetchResult()
        class Failure(val error: Throwable) : FetchResult()
    }

    sealed class SubmitResult {
        object Success : SubmitResult()
        object Failure : SubmitResult()
    }

    sealed class ActionResult {
        object Success : ActionResult()
        object Failure : ActionResult()
    }
}
