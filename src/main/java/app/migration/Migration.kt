package app.migration

/**
 * Database migration from [startVersion] to [endVersion].
 */
abstract class Migration(
    val startVersion: Int,
    val endVersion: Int
) {
    /**
     * Applies the schema change that moves the database from startVersion to endVersion.
     */
    abstract fun migrate(db: androidx.sqlite.db.SupportSQLiteDatabase)
}
