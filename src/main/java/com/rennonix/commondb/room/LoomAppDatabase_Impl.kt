/*
 * Gives Room the open helper, schema checks, invalidation tracking and DAOs for the users and
 * FileDownload tables. On open, RoomOpenHelper compares the stored identity hash against
 * IDENTITY_HASH and then runs the delegate: it creates tables on a fresh file, drops them on a
 * destructive migration, and validates columns after migration. The two CREATE statements, the
 * column maps in onValidateSchema and the hash must all describe the same schema. The FileDownload
 * DAO runs every read and write through CoroutinesRoom and exposes its database and insert adapter
 * for callers outside this class.
 */
package com.rennonix.commondb.room

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import app.db.dao.RecordingSessionDao
import app.db.dao.UserDao
import app.download.task.DownloadRepository
import app.download.task.DownloadStatus
import app.download.task.FileDownload
import java.util.concurrent.Callable

/**
 * Room database implementation of "app.db": the users and FileDownload tables at schema version
 * 3, in the form LegacyMigrations leaves them.
 */
class LoomAppDatabase_Impl : LoomAppDatabase() {
    /**
     * Both DAOs are built on first use and then reused for the life of the database object.
     */
    private val _fileDownloadDao: Lazy<DownloadRepository> = lazy { FileDownloadDao_Impl(this) }
    private val _userDao: Lazy<RecordingSessionDao> = lazy { UserDao(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(3) is the schema version. Opening a file at another version goes through
        // migration, or through dropAllTables when the migration is destructive.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(3) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_USERS)
                db.execSQL(CREATE_FILE_DOWNLOAD)
                // Row 42 holds the identity hash. Room reads it back on later opens to detect a
                // file whose schema differs without a version change.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Runs only on a destructive migration: both tables are dropped so createAllTables can
            // rebuild them empty, and the registered callbacks are told afterwards.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `users`")
                db.execSQL("DROP TABLE IF EXISTS `FileDownload`")
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            // mDatabase and the invalidation tracker are set before the user callbacks run, so
            // callbacks that query through this database see a ready instance.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Removes Room's full-text sync triggers before any migration runs; neither table
                // here declares any.
                dropFtsSyncTriggers(db)
            }

            // Each Column takes a name, a type, a not-null flag, a primary-key position and a
            // default. For example, userId is TEXT NOT NULL with key position 1, while email has
            // position 0, meaning it is not part of the key. The users check returns first, so a
            // file with both tables wrong reports only users.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsUsers = HashMap<String, Column>(6)
                _columnsUsers["userId"] = Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsUsers["email"] = Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsUsers["firstName"] = Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsUsers["lastName"] = Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsUsers["displayName"] = Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsUsers["current"] = Column("current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _infoUsers = TableInfo("users", _columnsUsers, HashSet<ForeignKey>(0), HashSet<Index>(0))
                val _existingUsers = TableInfo.read(db, "users")
                if (_infoUsers != _existingUsers) {
                    return RoomOpenHelper.ValidationResult(false,
                        "users(app.db.dao.UserEntity).\n Expected:\n$_infoUsers\n Found:\n$_existingUsers")
                }
                // Same check for FileDownload: downloadId is the only key column, and
                // failureReason is the only nullable one, matching CREATE_FILE_DOWNLOAD.
                val _columnsFileDownload = HashMap<String, Column>(5)
                _columnsFileDownload["downloadId"] = Column("downloadId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFileDownload["temporaryPath"] = Column("temporaryPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFileDownload["destinationPath"] = Column("destinationPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFileDownload["status"] = Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsFileDownload["failureReason"] = Column("failureReason", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _infoFileDownload = TableInfo("FileDownload", _columnsFileDownload, HashSet<ForeignKey>(0), HashSet<Index>(0))
                val _existingFileDownload = TableInfo.read(db, "FileDownload")
                if (_infoFileDownload != _existingFileDownload) {
                    return RoomOpenHelper.ValidationResult(false,
                        "FileDownload(app.download.task.FileDownload).\n Expected:\n$_infoFileDownload\n Found:\n$_existingFileDownload")
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        // The file name comes from the configuration, and the app-supplied factory builds the
        // actual SQLite helper around the Room callback.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(_openCallback).build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * No shadow tables and no views. Writes to users or FileDownload notify observers of those
     * table names.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "users", "FileDownload")

    /**
     * Must run off the main thread. Both deletes share one transaction, so either both tables are
     * emptied or neither is.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `users`")
            _db.execSQL("DELETE FROM `FileDownload`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // After the transaction ends, a full WAL checkpoint is run. VACUUM runs only if no
            // outer transaction is still open, since SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Declares the DAO with an empty list, so Room requires no type converters for it.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        hashMapOf(DownloadRepository::class.java to emptyList())

    override fun fileDownloadDao(): DownloadRepository = _fileDownloadDao.value

    override fun userDao(): RecordingSessionDao = _userDao.value

    private companion object {
        /**
         * Column names, types, nullability and the primary key must stay identical to the maps in
         * onValidateSchema, or every open fails validation.
         */
        const val CREATE_USERS = "CREATE TABLE IF NOT EXISTS `users` (`userId` TEXT NOT NULL, `email` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `displayName` TEXT, `current` INTEGER NOT NULL, PRIMARY KEY(`userId`))"
        const val CREATE_FILE_DOWNLOAD = "CREATE TABLE IF NOT EXISTS `FileDownload` (`downloadId` INTEGER NOT NULL, `temporaryPath` TEXT NOT NULL, `destinationPath` TEXT NOT NULL, `status` TEXT NOT NULL, `failureReason` INTEGER, PRIMARY KEY(`downloadId`))"

        /** md5 of the two CREATE TABLE statements above. */
        const val IDENTITY_HASH = "cda56fc156d6378b32313803ec9d69b7"
    }
}

/** DownloadRepository on the FileDownload table; the status is stored by its enum name. */
class FileDownloadDao_Impl(private val __db: RoomDatabase) : DownloadRepository {
    /**
     * INSERT OR REPLACE means saving a download whose downloadId already exists overwrites that
     * row instead of failing.
     */
    private val __insertAdapterOfFileDownload = object : EntityInsertionAdapter<FileDownload>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `FileDownload` (`downloadId`,`temporaryPath`,`destinationPath`,`status`,`failureReason`) VALUES (?,?,?,?,?)"

        // Bind indexes are 1-based and follow the column order of the insert query. A null
        // failureReason is bound as SQL NULL, which the nullable column allows.
        override fun bind(statement: SupportSQLiteStatement, entity: FileDownload) {
            statement.bindLong(1, entity.downloadId)
            statement.bindString(2, entity.temporaryPath)
            statement.bindString(3, entity.destinationPath)
            // The enum's name is stored as text, and findById maps it back with valueOf. A stored
            // name with no matching constant makes that read throw IllegalArgumentException.
            statement.bindString(4, entity.status.name)
            val failureReason = entity.failureReason
            if (failureReason == null) statement.bindNull(5) else statement.bindLong(5, failureReason.toLong())
        }
    }

    /** The database and insert adapter, for the shared Room callables (app.nortevia.db) that run this DAO's work. */
    @JvmField
    val database: RoomDatabase = __db

    /**
     * The same adapter instance the DAO uses, so outside callables insert with identical SQL and
     * binding.
     */
    @JvmField
    val fileDownloadAdapter: EntityInsertionAdapter<FileDownload> = __insertAdapterOfFileDownload

    /**
     * One prepared UPDATE is shared. Each use acquires it and must release it after executing.
     */
    private val __preparedStmtOfUpdateStatus = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String =
            "UPDATE FileDownload SET status = ?, failureReason = ? WHERE downloadId = ?"
    }

    /**
     * The insert runs in its own transaction on Room's write path, and the coroutine suspends
     * until the write commits.
     */
    override suspend fun saveDownload(download: FileDownload) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertAdapterOfFileDownload.insert(download)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * The query is acquired with one argument slot, and the cancellation signal lets a cancelled
     * coroutine abort the query. downloadId is the primary key, so at most one row can match.
     */
    override suspend fun findById(id: Long): FileDownload? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM FileDownload WHERE downloadId = ?", 1)
        _statement.bindLong(1, id)
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // With no matching row, the result is null rather than an exception.
                if (_cursor.moveToFirst()) {
                    // Looked up once so the same index serves both the null check and the read. A
                    // NULL failureReason becomes null, not 0.
                    val failureIndex = getColumnIndexOrThrow(_cursor, "failureReason")
                    FileDownload(
                        _cursor.getLong(getColumnIndexOrThrow(_cursor, "downloadId")),
                        _cursor.getString(getColumnIndexOrThrow(_cursor, "temporaryPath")),
                        _cursor.getString(getColumnIndexOrThrow(_cursor, "destinationPath")),
                        DownloadStatus.valueOf(_cursor.getString(getColumnIndexOrThrow(_cursor, "status"))),
                        if (_cursor.isNull(failureIndex)) null else _cursor.getInt(failureIndex),
                    )
                } else {
                    null
                }
            } finally {
                // The cursor is closed and the statement returned to Room's pool even if reading a
                // column throws.
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * For example, updateStatus(7, status, null) binds the status name, NULL and 7 in that order.
     * If no row has id 7, nothing changes and no error is raised.
     */
    override suspend fun updateStatus(id: Long, status: DownloadStatus, failureReason: Int?) {
        CoroutinesRoom.execute(__db, true, Callable {
            val _stmt = __preparedStmtOfUpdateStatus.acquire()
            _stmt.bindString(1, status.name)
            if (failureReason == null) _stmt.bindNull(2) else _stmt.bindLong(2, failureReason.toLong())
            _stmt.bindLong(3, id)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                // The shared statement is released whether the update succeeds or throws, so later
                // calls can acquire it again.
                __preparedStmtOfUpdateStatus.release(_stmt)
            }
        })
    }
}
