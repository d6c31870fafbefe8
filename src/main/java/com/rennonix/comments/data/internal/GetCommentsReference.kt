/*
 * Exposes PendingCommentQueries.getComments as a callable suspend function value.
 */
package com.rennonix.comments.data.internal

import app.commondb.dao.PendingCommentQueries

internal class GetCommentsReference(private val getComments: PendingCommentQueries) {

    suspend operator fun invoke(videoId: String) = getComments.getComments(videoId)
}
