package app.recording.postrecord

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * An action to run once a recording session's upload has completed. Subclasses are registered
 * with the action registry and stored as polymorphic JSON.
 */
@Serializable
abstract class PostRecordAction {
    abstract val id: UUID

    abstract val recordingSessionId: UUID

    abstract fun withId(newId: UUID): PostRecordAction
}
