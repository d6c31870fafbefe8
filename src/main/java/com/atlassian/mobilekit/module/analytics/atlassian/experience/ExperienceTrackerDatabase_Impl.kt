/*
 * Concrete Room database at schema version 4 holding two tables, `events` and `concurrent_events`.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the tables on first open, checks
 * an existing file's schema against the expected columns, and forwards create, open and
 * destructive-migration events to any registered RoomDatabase callbacks. The invalidation tracker
 * watches both tables and is started from onOpen once the open database has been stored. Three
 * auto migrations step a file from version 1 to 4. clearAllTables empties both tables. No type
 * converters are required for the two DAOs.
 */
package com.atlassian.mobilekit.module.analytics.atlassian.experience

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import experiencedb.AutoMigration1To2
import experiencedb.AutoMigration2To3
import experiencedb.AutoMigration3To4
import experiencedb.ConcurrentSessionEventDao
import experiencedb.SessionEventDao
import java.util.Collections

/**
 * Room implementation of ExperienceTrackerDatabase; table names, column definitions and the
 * version must agree across creation, validation and migration.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class ExperienceTrackerDatabase_Impl : ExperienceTrackerDatabase() {

    /**
     * The two empty maps mean there are no shadow tables and no views; the observed table names
     * must match the created tables, or change notifications for them are never raised.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
            HashMap<String, String>(0), HashMap<String, Set<String>>(0), "events", "concurrent_events")

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 4 here is the target that the auto migrations must reach.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(4) {
            public override fun createAllTables(_db: SupportSQLiteDatabase) {
                // The composite primary key allows one row per name, type and session;
                // startTimeMillis defaults to 0 and experienceId may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `startTimeMillis` INTEGER NOT NULL DEFAULT 0, `experienceId` TEXT, PRIMARY KEY(`name`, `type`, `sessionId`))")
                // The key is experienceId alone, so a second row with the same experienceId
                // conflicts even if its session differs; startTimeMillis has no default here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `concurrent_events` (`experienceId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `startTimeMillis` INTEGER NOT NULL, PRIMARY KEY(`experienceId`))")
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The stored hash is the same string passed below as the identity hash, which Room
                // compares on open to detect a schema mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '842a57e6809856662afc9220cdd7366d')")
            }

            // Drops both tables and then tells each callback that a destructive migration
            // happened, so callers can react to the lost data.
            public override fun dropAllTables(_db: SupportSQLiteDatabase) {
                _db.execSQL("DROP TABLE IF EXISTS `events`")
                _db.execSQL("DROP TABLE IF EXISTS `concurrent_events`")
                val _callbacks: List<RoomDatabase.Callback>? = this@ExperienceTrackerDatabase_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onDestructiveMigration(_db)
                    }
                }
            }

            public override fun onCreate(_db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = this@ExperienceTrackerDatabase_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onCreate(_db)
                    }
                }
            }

            // The database must be stored and the invalidation tracker initialised before
            // callbacks run, so a callback's own queries see a ready database.
            public override fun onOpen(_db: SupportSQLiteDatabase) {
                this@ExperienceTrackerDatabase_Impl.mDatabase = _db
                this@ExperienceTrackerDatabase_Impl.internalInitInvalidationTracker(_db)
                val _callbacks: List<RoomDatabase.Callback>? = this@ExperienceTrackerDatabase_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(_db)
                    }
                }
            }

            public override fun onPreMigrate(_db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(_db)
            }

            // Builds the expected TableInfo for each table, reads the real one from the file and
            // returns a failure with both descriptions at the first mismatch; only when both
            // tables match is the result valid.
            public override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsEvents: HashMap<String, TableInfo.Column> = HashMap(5)
                // The third argument marks non-null and the fourth gives the position in the
                // primary key, so name, type and sessionId are 1, 2 and 3 as in the CREATE
                // statement, and 0 means not part of the key.
                _columnsEvents.put("name", TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEvents.put("type", TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEvents.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
                // The default "0" must match `DEFAULT 0` in the CREATE statement, or an unchanged
                // file fails validation.
                _columnsEvents.put("startTimeMillis", TableInfo.Column("startTimeMillis", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsEvents.put("experienceId", TableInfo.Column("experienceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysEvents: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesEvents: HashSet<TableInfo.Index> = HashSet(0)
                val _infoEvents: TableInfo = TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
                val _existingEvents: TableInfo = TableInfo.read(_db, "events")
                if (!_infoEvents.equals(_existingEvents)) {
                    return RoomOpenHelper.ValidationResult(false, "events(com.atlassian.mobilekit.module.analytics.atlassian.experience.SessionEvent).\n Expected:\n" + _infoEvents + "\n Found:\n" + _existingEvents)
                }
                val _columnsConcurrentEvents: HashMap<String, TableInfo.Column> = HashMap(5)
                // experienceId is the only key column, at position 1.
                _columnsConcurrentEvents.put("experienceId", TableInfo.Column("experienceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsConcurrentEvents.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsConcurrentEvents.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsConcurrentEvents.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // No default is expected here, matching the CREATE statement for this table.
                _columnsConcurrentEvents.put("startTimeMillis", TableInfo.Column("startTimeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysConcurrentEvents: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesConcurrentEvents: HashSet<TableInfo.Index> = HashSet(0)
                val _infoConcurrentEvents: TableInfo = TableInfo("concurrent_events", _columnsConcurrentEvents, _foreignKeysConcurrentEvents, _indicesConcurrentEvents)
                val _existingConcurrentEvents: TableInfo = TableInfo.read(_db, "concurrent_events")
                if (!_infoConcurrentEvents.equals(_existingConcurrentEvents)) {
                    return RoomOpenHelper.ValidationResult(false, "concurrent_events(com.atlassian.mobilekit.module.analytics.atlassian.experience.ConcurrentSessionEvent).\n Expected:\n" + _infoConcurrentEvents + "\n Found:\n" + _existingConcurrentEvents)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "842a57e6809856662afc9220cdd7366d", "33b80d736f73b07ce72559d3aa4968da")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
                SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
        // Using the factory from the configuration lets the builder substitute its own SQLite
        // helper implementation.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Deletes every row of both tables in one transaction, then checkpoints the write-ahead log
     * and, outside a transaction, compacts the file.
     */
    public override fun clearAllTables() {
        // Room checks that the call is not on the main thread before it touches the database.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `events`")
            _db.execSQL("DELETE FROM `concurrent_events`")
            super.setTransactionSuccessful()
        } finally {
            // endTransaction sits in finally, so if either DELETE throws, both are rolled back
            // instead of leaving one table emptied.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so it is skipped when a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * The list runs 1→2, 2→3, 3→4, so a version 1 file passes through all three steps in order to
     * reach version 4.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _migrations: MutableList<Migration> = mutableListOf<Migration>()
        _migrations.add(AutoMigration1To2(1, 2))
        _migrations.add(AutoMigration2To3(2, 3))
        _migrations.add(AutoMigration3To4(3, 4))
        return _migrations
    }

    /**
     * None of the auto migrations needs a spec instance, so the set is empty.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        val _noConverters: List<Class<*>> = Collections.emptyList()
        // Both DAOs map to an empty list because neither declares a required converter.
        _typeConvertersMap.put(SessionEventDao::class.java, _noConverters)
        _typeConvertersMap.put(ConcurrentSessionEventDao::class.java, _noConverters)
        return _typeConvertersMap
    }
}
