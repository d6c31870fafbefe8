/*
 * Builds and fills Room INSERT OR REPLACE statements for one of two tables, chosen by kind: 0
 * means FileUploadSession and any other value means RecordingSession. createQuery gives the SQL
 * with positional placeholders, and bind writes one entity's fields into them. The two when
 * branches must therefore list the same columns in the same order. bind casts value to the entity
 * type for its kind, so passing the other entity type throws ClassCastException.
 */
package app.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/** Insert adapter for file upload sessions (kind 0) and recording sessions (any other kind). */
class SessionInsertAdapter(owner: Any?, database: RoomDatabase, val kind: Int) :
  EntityInsertionAdapter<Any?>(database) {
  /**
   * Column order here must match the bind indices in bind. INSERT OR REPLACE overwrites a row with
   * the same primary key instead of failing.
   */
  override fun createQuery(): String = when (kind) {
    // Seven columns and seven placeholders, filled by bind at indices 1 to 7 in this order.
    0 -> "INSERT OR REPLACE INTO `FileUploadSession` (`fileUploadSessionId`,`transferId`,`fileUploadSessionUploadState`,`uri`,`title`,`totalBytes`,`completedBytes`) VALUES (?,?,?,?,?,?,?)"
    else -> "INSERT OR REPLACE INTO `RecordingSession` (`recordingSessionId`,`videoId`,`recordingState`,`recordingSessionUploadState`,`recordingDuration`,`recordingResolution`,`recordingType`,`recordingCredentialType`,`tdpBucket`,`hostname`,`siteId`,`activationId`,`url`,`workspaceType`,`s3Bucket`,`path`,`region`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
  }

  /**
   * Placeholder indices start at 1. Each nullable field is bound with bindNull so that SQLite
   * stores NULL.
   */
  override fun bind(statement: SupportSQLiteStatement, value: Any?) {
    when (kind) {
      0 -> {
        // The UUID key is converted to text by RecordingSessionConverters, which fits the TEXT
        // primary key created by the 7 to 8 migration.
        statement.bindString(1, RecordingSessionConverters.uuidToString((value as FileUploadSessionEntity).fileUploadSessionId))
        if (value.transferId == null) statement.bindNull(2) else statement.bindLong(2, value.transferId.toLong())
        statement.bindString(3, FileUploadSessionDaoImpl.stateToString(value.fileUploadSessionUploadState))
        if (value.uri == null) statement.bindNull(4) else statement.bindString(4, value.uri)
        if (value.title == null) statement.bindNull(5) else statement.bindString(5, value.title)
        statement.bindLong(6, value.totalBytes)
        statement.bindLong(7, value.completedBytes)
      }

      else -> {
        // Indices 1 to 8 hold the key, video, the two states, duration, resolution, type and
        // credential type. Indices 9 to 14 hold the TDP credential and 15 to 17 the S3 credential,
        // matching the column list in createQuery.
        statement.bindString(1, RecordingSessionConverters.uuidToString((value as RecordingSessionEntity).recordingSessionId))
        if (value.videoId == null) statement.bindNull(2) else statement.bindString(2, value.videoId)
        val recordingState = value.recordingState.name
        if (recordingState == null) statement.bindNull(3) else statement.bindString(3, recordingState)
        val recordingSessionUploadState = value.recordingSessionUploadState.name
        if (recordingSessionUploadState == null) statement.bindNull(4) else statement.bindString(4, recordingSessionUploadState)
        if (value.recordingDuration == null) statement.bindNull(5) else statement.bindLong(5, value.recordingDuration)
        // UNKNOWN resolution and type are stored as NULL
        val recordingResolution = when (value.recordingResolution) {
          Resolution.UNKNOWN -> null
          else -> value.recordingResolution?.name
        }
        // Resolution._720p is stored as '_720p', while UNKNOWN and a null resolution are both
        // stored as NULL.
        if (recordingResolution == null) statement.bindNull(6) else statement.bindString(6, recordingResolution)
        val recordingType = when (value.recordingType) {
          RecordingType.UNKNOWN -> null
          else -> value.recordingType?.name
        }
        if (recordingType == null) statement.bindNull(7) else statement.bindString(7, recordingType)
        // The credential type is read without a null check, which fits the NOT NULL column added
        // by the 9 to 10 migration.
        val recordingCredentialType = value.recordingCredentialType.name
        if (recordingCredentialType == null) statement.bindNull(8) else statement.bindString(8, recordingCredentialType)
        val localTdpCredential = value.tdpCredential
        // A session with no TDP credential gets NULL in all six of columns 9 to 14.
        if (localTdpCredential != null) {
          if (localTdpCredential.tdpBucket == null) statement.bindNull(9) else statement.bindString(9, localTdpCredential.tdpBucket)
          if (localTdpCredential.hostname == null) statement.bindNull(10) else statement.bindString(10, localTdpCredential.hostname)
          if (localTdpCredential.siteId == null) statement.bindNull(11) else statement.bindString(11, localTdpCredential.siteId)
          if (localTdpCredential.activationId == null) statement.bindNull(12) else statement.bindString(12, localTdpCredential.activationId)
          if (localTdpCredential.url == null) statement.bindNull(13) else statement.bindString(13, localTdpCredential.url)
          if (localTdpCredential.workspaceType == null) statement.bindNull(14) else statement.bindString(14, localTdpCredential.workspaceType)
        } else {
          statement.bindNull(9)
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
          statement.bindNull(13)
          statement.bindNull(14)
        }
        val localS3Credential = value.s3Credential
        // This block is independent of the TDP block, so a row can hold both credentials, either
        // one or neither.
        if (localS3Credential != null) {
          if (localS3Credential.s3Bucket == null) statement.bindNull(15) else statement.bindString(15, localS3Credential.s3Bucket)
          if (localS3Credential.path == null) statement.bindNull(16) else statement.bindString(16, localS3Credential.path)
          if (localS3Credential.region == null) statement.bindNull(17) else statement.bindString(17, localS3Credential.region)
        } else {
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
        }
      }
    }
  }
}
