package app.db.dao

import androidx.room.Embedded
import androidx.room.Relation

/** Data holder pairing a session with its upload segments. */
data class RecordingSessionWithSegments(

  @Embedded
  val recordingSessionEntity: RecordingSessionEntity,

  @Relation(
    parentColumn = "recordingSessionId",
    entityColumn = "recordingSessionId",
    entity = RecordingSegmentEntity::class,
  )
  val recordingSegments: List<RecordingSegmentEntity>,
)
