/*
 * Defines a RecordingSession row keyed by the session UUID; the state and credential-kind enums
 * are required, and the other fields may be null.
 */
package app.db.dao

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "RecordingSession",
)
/**
 * Each embedded credential's columns sit directly in this table, and Room reads such a group as
 * null only when all of its columns are null.
 */
data class RecordingSessionEntity(
    @PrimaryKey
    @ColumnInfo("recordingSessionId")
    val recordingSessionId: UUID,
    @ColumnInfo("videoId")
    val videoId: String?,
    @ColumnInfo("recordingState")
    val recordingState: RecordingState,
    @ColumnInfo("recordingSessionUploadState")
    val recordingSessionUploadState: RecordingUploadState,
    @ColumnInfo("recordingDuration")
    val recordingDuration: Long?,
    @ColumnInfo("recordingResolution")
    val recordingResolution: Resolution?,
    @ColumnInfo("recordingType")
    val recordingType: RecordingType?,
    @ColumnInfo("recordingCredentialType")
    val recordingCredentialType: CredentialType,
    @Embedded
    val tdpCredential: TdpCredential?,
    @Embedded
    val s3Credential: S3Credential?
)
