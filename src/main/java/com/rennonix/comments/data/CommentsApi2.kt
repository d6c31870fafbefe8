package com.rennonix.comments.data

import app.config.MaskedPassword

/**
 * Implementers must also provide loadComments and sendReply.
 */
interface CommentsApi2 : CommentsRepository {

    suspend fun addComment(
        videoId: String,
        videoTimestampInSecs: Int,
        textContent: String,
        userId: String,
        userName : String,
        DeviceId: MaskedPassword
    )
}
