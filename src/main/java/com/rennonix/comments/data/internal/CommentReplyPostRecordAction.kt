package com.rennonix.comments.data.internal

import app.recording.actions.UuidSerializer
import recordactions.ActionDefaults
import recordactions.PostRecordAction
import com.rennonix.comments.data.CommentId
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Serializable so the action can be stored; both UUID fields go through UuidSerializer.
 */
@Serializable
data class CommentReplyPostRecordAction(
    @Serializable(with = UuidSerializer::class) override val id: UUID = ActionDefaults.uuid,
    @Serializable(with = UuidSerializer::class) override val recordingSessionId: UUID,
    val targetVideoId: String,
    val parentThreadId: CommentId
) : PostRecordAction() {
    /**
     * Returns a copy with only the id replaced, leaving session, video and thread unchanged.
     */
    override fun withId(id: UUID): CommentReplyPostRecordAction = copy(id = id)
}
