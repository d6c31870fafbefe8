package com.rennonix.commonrepo

/**
 * A locally stored entity that waits to be sent to the server: it belongs to one video and is
 * addressed by its local row id.
 */
interface PendingCommentModel {
    val videoId: String

    fun getLocalId(): Long
}
