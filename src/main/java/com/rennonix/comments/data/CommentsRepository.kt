package com.rennonix.comments.data

import app.config.MaskedPassword

interface CommentsRepository {

    suspend fun loadComments(videoId: String, DeviceId: MaskedPassword): FetchResult

    suspend fun sendReply(
        DeviceId: String,
        text: String,
        password: MaskedPassword,
    ): SubmitResult


    /**
     * Success can hold an empty list. Empty and Failure carry no comments.
     */
    sealed class FetchResult {
        /**
         * A mutable ArrayList, so holders of this result can change the list in place.
         */
        class Success (val comments: ArrayList<Comment>) : FetchResult()
        object Empty : FetchResult()
        class Failure(val error: Throwable) : FetchResult()
    }

    sealed class SubmitResult {
        object Accepted : SubmitResult()
        object Rejected : SubmitResult()
    }

    sealed class ActionResult {
        object Deleted : ActionResult()
        object Cancelled : ActionResult()
    }
}
