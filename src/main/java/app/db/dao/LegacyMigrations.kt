/*
 * Defines a separate two-step migration chain from version 1 to 3. The first step adds a nullable
 * displayName column to users. The second creates the FileDownload table, keyed by downloadId,
 * with a nullable failureReason.
 */
package app.db.dao

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

object LegacyMigrations {
  val migrations: Array<Migration> = arrayOf(
    object : Migration(1, 2) {
      override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE users ADD COLUMN displayName TEXT")
      }
    },
    object : Migration(2, 3) {
      override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
          "CREATE TABLE IF NOT EXISTS `FileDownload` (" +
            "`downloadId` INTEGER NOT NULL, " +
            "`temporaryPath` TEXT NOT NULL, " +
            "`destinationPath` TEXT NOT NULL, " +
            "`status` TEXT NOT NULL, " +
            "`failureReason` INTEGER, " +
            "PRIMARY KEY(`downloadId`))",
        )
      }
    },
  )
}
