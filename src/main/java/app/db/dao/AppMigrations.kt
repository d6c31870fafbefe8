/*
 * Holds a chain of Room schema migrations, each an anonymous Migration whose migrate runs raw SQL
 * against the open database. Every step starts at the version the previous one ends at, so the
 * array covers versions 1 to 11 with no gaps. Each step therefore assumes the schema left by the
 * step before it. Versions 1 to 9 are written inline, and the last two steps come from
 * RecordingSessionMigrations.
 */
package app.db.dao

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

object AppMigrations {
  /**
   * Entries follow version order. A new schema version needs a Migration appended here whose start
   * version is 11, the current last end version.
   */
  val all: Array<Migration> = arrayOf(
    object : Migration(1, 2) {
      override fun migrate(db: SupportSQLiteDatabase) {
        // Creates the queue for pending comments. Here parentPostId is a nullable integer; the 8
        // to 9 step later copies it into a text column. IF NOT EXISTS keeps the step from failing
        // when the table is already present.
        db.execSQL(
          "CREATE TABLE IF NOT EXISTS `PendingComment` (" +
            "`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "`videoId` TEXT NOT NULL, " +
            "`parentPostId` INTEGER, " +
            "`textContent` TEXT NOT NULL, " +
            "`videoTimestampInSecs` INTEGER, " +
            "`createdAt` INTEGER NOT NULL)",
        )
      }
    },
    object : Migration(2, 3) {
      override fun migrate(db: SupportSQLiteDatabase) {
        // The new column is nullable, so rows written before version 3 read back with a NULL
        // resolution. SessionInsertAdapter also writes NULL for Resolution.UNKNOWN.
        db.execSQL(
          "ALTER TABLE `RecordingSession` ADD COLUMN recordingResolution TEXT DEFAULT NULL",
        )
      }
    },
    object : Migration(3, 4) {
      override fun migrate(db: SupportSQLiteDatabase) {
        // Same pattern as the resolution column: older rows get NULL, and so does
        // RecordingType.UNKNOWN on insert.
        db.execSQL(
          "ALTER TABLE `RecordingSession` ADD COLUMN recordingType TEXT DEFAULT NULL",
        )
      }
    },
    object : Migration(4, 5) {
      override fun migrate(db: SupportSQLiteDatabase) {
        // This timestamp is required and in milliseconds, while PendingComment's
        // videoTimestampInSecs is nullable and in seconds.
        db.execSQL(
          "CREATE TABLE IF NOT EXISTS `PendingReaction` (" +
            "`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "`videoId` TEXT NOT NULL, " +
            "`videoTimestampInMs` INTEGER NOT NULL, " +
            "`alias` TEXT NOT NULL, " +
            "`createdAt` INTEGER NOT NULL)",
        )
      }
    },
    object : Migration(5, 6) {
      override fun migrate(db: SupportSQLiteDatabase) {
        // Each of the four tables created in this step uses videoId as its primary key, so it
        // holds at most one row per video.
        db.execSQL(
          "CREATE TABLE IF NOT EXISTS `PersistedComments` (" +
            "`videoId` TEXT NOT NULL, " +
            "`offline` INTEGER NOT NULL, " +
            "`comments` TEXT NOT NULL, " +
            "PRIMARY KEY(`videoId`))",
        )
        db.execSQL(
          "CREATE INDEX IF NOT EXISTS `index_PersistedComments_videoId` " +
            "ON `PersistedComments` (`videoId`)",
        )
        db.execSQL(
          "CREATE TABLE IF NOT EXISTS `PersistedReactions` (" +
            "`videoId` TEXT NOT NULL, " +
            "`offline` INTEGER NOT NULL, " +
            "`reactions` TEXT NOT NULL, " +
            "PRIMARY KEY(`videoId`))",
        )
        db.execSQL(
          "CREATE INDEX IF NOT EXISTS `index_PersistedReactions_videoId` " +
            "ON `PersistedReactions` (`videoId`)",
        )
        db.execSQL(
          "CREATE TABLE IF NOT EXISTS `VideoMedia` (" +
            "`videoId` TEXT NOT NULL, " +
            "`downloadId` TEXT, " +
            "PRIMARY KEY(`videoId`))",
        )
        db.execSQL(
          "CREATE TABLE IF NOT EXISTS `VideoMetadata` (" +
            "`videoId` TEXT NOT NULL, " +
            "`offline` INTEGER NOT NULL, " +
            "`metadata` TEXT NOT NULL, " +
            "PRIMARY KEY(`videoId`))",
        )
      }
    },
    object : Migration(6, 7) {
      override fun migrate(db: SupportSQLiteDatabase) {
        // recordingSessionId is not the key, so one session can have several actions; the index
        // below serves lookups by session.
        db.execSQL(
          "CREATE TABLE IF NOT EXISTS `PostRecordActions` (" +
            "`id` TEXT NOT NULL, " +
            "`recordingSessionId` TEXT NOT NULL, " +
            "`action` TEXT NOT NULL, " +
            "PRIMARY KEY(`id`))",
        )
        db.execSQL(
          "CREATE INDEX IF NOT EXISTS `index_PostRecordActions_recordingSessionId` " +
            "ON `PostRecordActions` (`recordingSessionId`)",
        )
      }
    },
    object : Migration(7, 8) {
      override fun migrate(db: SupportSQLiteDatabase) {
        // The column order matches the kind 0 statement in SessionInsertAdapter, which binds the
        // UUID key as text.
        db.execSQL(
          "CREATE TABLE IF NOT EXISTS `FileUploadSession` (" +
            "`fileUploadSessionId` TEXT NOT NULL, " +
            "`transferId` INTEGER, " +
            "`fileUploadSessionUploadState` TEXT NOT NULL, " +
            "`uri` TEXT NOT NULL, " +
            "`title` TEXT NOT NULL, " +
            "`totalBytes` INTEGER NOT NULL, " +
            "`completedBytes` INTEGER NOT NULL, " +
            "PRIMARY KEY(`fileUploadSessionId`))",
        )
      }
    },
    object : Migration(8, 9) {
      override fun migrate(db: SupportSQLiteDatabase) {
        // The old integer column is kept, and the new text column starts as NULL in every row.
        db.execSQL(
          "ALTER TABLE `PendingComment` ADD COLUMN `parentPostIdString` TEXT DEFAULT NULL",
        )
        // Copies each integer parent id into the text column with a 'post:' prefix, so 42 becomes
        // 'post:42'. Rows with no parent keep NULL, and the WHERE clause leaves rows that already
        // hold a string untouched.
        db.execSQL(
          """
                    UPDATE `PendingComment` 
                    SET `parentPostIdString` = CASE 
                        WHEN `parentPostId` IS NOT NULL THEN 'post:' || CAST(`parentPostId` AS TEXT)
                        ELSE NULL 
                    END
                    WHERE `parentPostIdString` IS NULL
                """,
        )
      }
    },
    RecordingSessionMigrations.migration9To10,
    RecordingSessionMigrations.migration10To11,
  )
}
