package com.rennonix.comments.data

import app.config.MaskedPassword

/**
 * Web service of a signed-in user, who posts under their own account.
 */
interface CommentsApi : CommentsWebService {

    suspend fun addComment(
        videoId: String,
        time: Int,
        body: String,
        parentId: String?,
        password: MaskedPassword?,
    ): CommentsWebService.ActionResult
}
