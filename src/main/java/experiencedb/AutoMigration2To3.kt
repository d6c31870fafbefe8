package experiencedb

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Schema 2 to 3 of the experience tracker database: `events` gains the nullable `experienceId`,
 * which existing rows leave null.
 */
class AutoMigration2To3(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `events` ADD COLUMN `experienceId` TEXT")
    }
}
