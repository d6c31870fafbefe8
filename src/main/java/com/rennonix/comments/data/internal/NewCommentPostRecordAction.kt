/*
 * Serializable post-record action that asks for a new comment on targetVideoId at a given second,
 * with both UUIDs written through UuidSerializer.
 */
package com.rennonix.comments.data.internal

import app.recording.actions.UuidSerializer
import app.recording.postrecord.ActionDefaults
import app.recording.postrecord.PostRecordAction
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
internal data class NewCommentPostRecordAction(
    @Serializable(with = UuidSerializer::class)
    override val id: UUID = ActionDefaults.defaultId,
    @Serializable(with = UuidSerializer::class)
    override val recordingSessionId: UUID,
    val targetVideoId: String,
    val videoTimestampInSecs: Int
) : PostRecordAction() {
    /**
     * Returns a copy with the new id, keeping the session, video and timestamp.
     */
    override fun withId(id: UUID): PostRecordAction = copy(id = id)
}
