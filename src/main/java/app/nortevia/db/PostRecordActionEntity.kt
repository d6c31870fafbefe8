package app.nortevia.db

import java.util.UUID

/** A row of the PostRecordActions table; json is stored in the `action` column. */
data class PostRecordActionEntity(
    val id: UUID,
    val recordingSessionId: UUID,
    val json: String,
)
