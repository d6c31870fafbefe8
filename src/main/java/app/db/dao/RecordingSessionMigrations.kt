/*
 * Provides the 9 to 10 and 10 to 11 steps for the RecordingSession table, which AppMigrations
 * appends to the end of its chain. Both steps only add columns and fill in values, so existing
 * rows are kept.
 */
package app.db.dao

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

object RecordingSessionMigrations {
  val migration9To10: Migration =
    object : Migration(9, 10) {
      override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite needs a default when it adds a NOT NULL column, so every existing row gets 'S3'.
        // The other eight columns added here are nullable and start as NULL.
        db.execSQL(
          "ALTER TABLE `RecordingSession` ADD COLUMN recordingCredentialType TEXT NOT NULL DEFAULT 'S3'",
        )
        db.execSQL(
          "ALTER TABLE `RecordingSession` ADD COLUMN tdpBucket TEXT DEFAULT NULL",
        )
        db.execSQL(
          "ALTER TABLE `RecordingSession` ADD COLUMN hostname TEXT DEFAULT NULL",
        )
        db.execSQL(
          "ALTER TABLE `RecordingSession` ADD COLUMN siteId TEXT DEFAULT NULL",
        )
        db.execSQL(
          "ALTER TABLE `RecordingSession` ADD COLUMN url TEXT DEFAULT NULL",
        )
        db.execSQL(
          "ALTER TABLE `RecordingSession` ADD COLUMN workspaceType TEXT DEFAULT NULL",
        )
        db.execSQL(
          "ALTER TABLE `RecordingSession` ADD COLUMN s3Bucket TEXT DEFAULT NULL",
        )
        db.execSQL(
          "ALTER TABLE `RecordingSession` ADD COLUMN path TEXT DEFAULT NULL",
        )
        db.execSQL(
          "ALTER TABLE `RecordingSession` ADD COLUMN region TEXT DEFAULT NULL",
        )
      }
    }

  val migration10To11: Migration =
    object : Migration(10, 11) {
      override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
          "ALTER TABLE `RecordingSession` ADD COLUMN activationId TEXT DEFAULT NULL",
        )
        // Only rows that already have a tdpBucket get a non-NULL activationId. All other rows keep
        // the NULL given to them by the ALTER above.
        db.execSQL("""UPDATE `RecordingSession` SET activationId = '' WHERE tdpBucket IS NOT NULL""")
      }
    }
}
