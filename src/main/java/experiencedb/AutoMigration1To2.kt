package experiencedb

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Schema 1 to 2 of the experience tracker database: `events` gains `startTimeMillis`. The step is
 * read from the version 4 schema, where this is the one column with a default (0), the value the
 * existing rows get.
 */
class AutoMigration1To2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `events` ADD COLUMN `startTimeMillis` INTEGER NOT NULL DEFAULT 0")
    }
}
