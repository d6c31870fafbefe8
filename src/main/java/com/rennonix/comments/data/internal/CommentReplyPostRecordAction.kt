/*
 * Data for a post-recording action that posts a reply: the target video and the parent comment
 * thread. The id defaults from ActionDefaults, and both UUID fields go through UuidSerializer.
 */
package com.rennonix.comments.data.internal

import app.recording.actions.UuidSerializer
import app.recording.postrecord.ActionDefaults
import app.recording.postrecord.PostRecordAction
import com.rennonix.comments.data.CommentId
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class CommentReplyPostRecordAction(
    @Serializable(with = UuidSerializer::class) override val id: UUID = ActionDefaults.defaultId,
    @Serializable(with = UuidSerializer::class) override val recordingSessionId: UUID,
    val targetVideoId: String,
    val parentThreadId: CommentId
) : PostRecordAction() {
    /**
     * Copies every other field unchanged.
     */
    override fun withId(newId: UUID): CommentReplyPostRecordAction = copy(id = newId)
}
