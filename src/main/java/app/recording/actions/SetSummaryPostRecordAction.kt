/*
 * Defines a serializable post-recording action that sets a summary for one recording session; the
 * action id and session id are both encoded as strings through UuidSerializer.
 */
package app.recording.actions

import app.recording.postrecord.ActionDefaults
import app.recording.postrecord.PostRecordAction
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This fixed serial name is what gets encoded and expected on decode, independent of the class's
 * package, so changing it breaks reading previously stored actions.
 */
@SerialName("com.rennonix.nortevia.api.SetSummaryPostRecordAction")
@Serializable
data class SetSummaryPostRecordAction(
    @Serializable(UuidSerializer::class)
    override val id: UUID = ActionDefaults.defaultId,


    /**
     * The recording session ID this action is associated with.
     */
    @Serializable(UuidSerializer::class)
    override val recordingSessionId: UUID,

    val summary: String
) : PostRecordAction() {
    /**
     * Returns a copy carrying newId while keeping recordingSessionId and summary; this instance
     * itself is not changed.
     */
    override fun withId(newId: UUID): PostRecordAction {
        return copy(id = newId)
    }
}
