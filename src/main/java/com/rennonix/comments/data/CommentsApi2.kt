package com.rennonix.comments.data

import app.config.MaskedPassword

/**
 * Web service of an anonymous viewer, who posts under a given poster name.
 */
interface CommentsApi2 : CommentsWebService {

    suspend fun addComment(
        videoId: String,
        time: Int,
        body: String,
        parentId: String?,
        posterName: String,
        password: MaskedPassword?,
    ): CommentsWebService.ActionResult
}
