/*
 * Translates between the strings Room stores and the UUID and enum types of the recording-session
 * entity. Each enum reader goes through valueOf, so a stored string that names no constant throws
 * IllegalArgumentException instead of returning a default.
 */
package app.db.dao

import androidx.room.TypeConverter
import java.util.UUID

object RecordingSessionConverters {
    
    @TypeConverter
    @JvmStatic
    fun uuidToString(recordingSessionId: UUID) = recordingSessionId.toString()
    
    @TypeConverter
    @JvmStatic
    fun stringToUuid(recordingSessionIdString: String): UUID = UUID.fromString(recordingSessionIdString)
    
    @TypeConverter
    @JvmStatic
    fun toRecordingState(recordingStateString: String): RecordingState = RecordingState.valueOf(recordingStateString)

    @TypeConverter
    @JvmStatic
    fun toUploadState(recordingSessionUploadStateString: String): RecordingUploadState = RecordingUploadState.valueOf(recordingSessionUploadStateString)

    @TypeConverter
    @JvmStatic
    fun toCredentialType(credentialType: String): CredentialType = CredentialType.valueOf(credentialType.uppercase())

    @TypeConverter
    @JvmStatic
    fun toResolution(resolution: String?): Resolution {
        // Only a null column falls back to UNKNOWN; a non-null name that matches no constant still
        // throws.
        return resolution?.let { Resolution.valueOf(it)}?: Resolution.UNKNOWN
    }

    @TypeConverter
    @JvmStatic
    fun toRecordingType(recordingTypeName: String?): RecordingType {
        return recordingTypeName?.let { RecordingType.valueOf(it)}?: RecordingType.UNKNOWN
    }
}
