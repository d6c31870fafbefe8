/*
 * Describes ten SQLite tables at schema version 11 for Room and drives their lifecycle: it creates
 * them in a new database file, drops them when a destructive migration runs, checks on open that
 * each table still has the expected columns, keys and indices, and empties them on request. Room
 * calls createOpenHelper once to get the helper whose callback runs these steps, and
 * createInvalidationTracker to learn which tables observers may watch. The DAO accessors at the
 * end hand out lazily built implementations that all receive this database object, so every DAO
 * shares its connection and tracker. Foreign keys are switched on at every open, and the cascade
 * from RecordingSegment to RecordingSession depends on that.
 */
package com.rennonix.commondb.room

import app.nortevia.db.AnalyticsDao
import app.nortevia.db.PostRecordActionDaoImpl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.commondb.dao.PendingCommentDao
import app.commondb.dao.PendingCommentDao_Impl
import app.commondb.dao.PendingCommentQueries
import app.commondb.dao.PersistedCommentsDao_Impl
import app.commondb.dao.VideoMediaDao_Impl
import com.rennonix.videos.media.db.VideoMediaDao
import app.videos.metadata.VideosMetadataDao
import app.videos.metadata.VideoMetadataDaoImpl
import reactions.dao.PendingReactionDao
import reactions.dao.PendingReactionDao_Impl
import reactions.dao.PersistedReactionsDao
import reactions.dao.PersistedReactionsDao_Impl
import app.db.dao.FileUploadDao
import app.db.dao.FileUploadSessionDaoImpl
import app.db.dao.RecordingRepository
import app.db.dao.RecordingSessionDaoImpl
import app.db.dao.SegmentDaoHost
import app.db.dao.UploadDao

/**
 * Room instantiates this concrete subclass for the abstract database. It holds no row data itself,
 * only the schema description, the helper wiring and one DAO instance per accessor.
 */
@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"))
public class LoomDatabase_Impl : LoomDatabase() {
  /**
   * Each DAO field is a Kotlin lazy in the default synchronized mode. The implementation is built
   * on the first accessor call and the same instance is returned afterwards, even when several
   * threads ask at once. Passing this lets the DAO run its statements through this database's
   * helper and transactions.
   */
  private val _recordingRepository: Lazy<RecordingRepository> = lazy {
    RecordingSessionDaoImpl(this)
  }

  private val _uploadDao: Lazy<UploadDao> = lazy {
    SegmentDaoHost(this)
  }

  private val _pendingCommentDao: Lazy<PendingCommentDao> = lazy {
    PendingCommentDao_Impl(this)
  }

  private val _pendingReactionDao: Lazy<PendingReactionDao> = lazy {
    PendingReactionDao_Impl(this)
  }

  /**
   * This field is typed PendingCommentQueries and backed by PersistedCommentsDao_Impl. The
   * persistedCommentsDao accessor returns it under that same type.
   */
  private val _persistedCommentsDao: Lazy<PendingCommentQueries> = lazy {
    PersistedCommentsDao_Impl(this)
  }

  private val _persistedReactionsDao: Lazy<PersistedReactionsDao> = lazy {
    PersistedReactionsDao_Impl(this)
  }

  /**
   * _pendingDao holds the VideoMediaDao implementation, which the pendingDao accessor returns.
   */
  private val _pendingDao: Lazy<VideoMediaDao> = lazy {
    VideoMediaDao_Impl(this)
  }

  private val _videoMetadataDao: Lazy<VideosMetadataDao> = lazy {
    VideoMetadataDaoImpl(this)
  }

  /**
   * This field is typed AnalyticsDao and built from PostRecordActionDaoImpl. The
   * postRecordActionDao accessor exposes it under that type.
   */
  private val _postRecordActionDao: Lazy<AnalyticsDao> = lazy {
    PostRecordActionDaoImpl(this)
  }

  private val _fileUploadDao: Lazy<FileUploadDao> = lazy {
    FileUploadSessionDaoImpl(this)
  }

  /**
   * Builds the helper that Room opens every connection through. When RoomOpenHelper opens the
   * file, it compares the identity hash stored in room_master_table with the first hash string
   * passed after the delegate. From that comparison it creates the tables in a new file, runs
   * migrations when the version differs, or calls onValidateSchema.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // 11 is the schema version. A file with a lower version runs the migrations configured on the
    // builder. If none apply and destructive fallback is allowed, it gets dropAllTables followed
    // by createAllTables. Changing any table below needs a new version, a new hash in both places
    // and a migration.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(11) {
      // Runs only when the database file is new, inside the helper's create transaction. IF NOT
      // EXISTS keeps a repeated call from failing on tables that already exist.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecordingSession` (`recordingSessionId` TEXT NOT NULL, `videoId` TEXT, `recordingState` TEXT NOT NULL, `recordingSessionUploadState` TEXT NOT NULL, `recordingDuration` INTEGER, `recordingResolution` TEXT, `recordingType` TEXT, `recordingCredentialType` TEXT NOT NULL, `tdpBucket` TEXT, `hostname` TEXT, `siteId` TEXT, `activationId` TEXT, `url` TEXT, `workspaceType` TEXT, `s3Bucket` TEXT, `path` TEXT, `region` TEXT, PRIMARY KEY(`recordingSessionId`))")
        // Each segment row points at its session through recordingSessionId. Deleting the session
        // deletes its segments via ON DELETE CASCADE, but only on connections where foreign_keys
        // is on, which onOpen guarantees. Changing a session's id is not carried over to its
        // segments (NO ACTION).
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecordingSegment` (`segmentFilename` TEXT NOT NULL, `recordingSession` TEXT NOT NULL, `fileUploadUploadState` TEXT NOT NULL, `segmentDuration` INTEGER, PRIMARY KEY(`segmentFilename`), FOREIGN KEY(`recordingSession`) REFERENCES `RecordingSession`(`recordingSessionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row, so each queued comment
        // keeps a local key that no later comment can take over.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PendingComment` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` TEXT NOT NULL, `parentPostId` INTEGER, `parentPostIdString` TEXT, `textContent` TEXT NOT NULL, `videoTimestampInSecs` INTEGER, `createdAt` INTEGER NOT NULL)")
        // Reaction timestamps are NOT NULL and stored in milliseconds, while PendingComment keeps
        // an optional timestamp in seconds. Code moving data between the two must convert units.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PendingReaction` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` TEXT NOT NULL, `videoTimestampInMs` INTEGER NOT NULL, `alias` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        // One row per video: the whole comment set is held in the single comments TEXT value. A
        // second insert for the same videoId collides with the primary key, so the DAO's conflict
        // strategy decides whether it replaces the row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PersistedComments` (`videoId` TEXT NOT NULL, `offline` INTEGER NOT NULL, `comments` TEXT NOT NULL, PRIMARY KEY(`videoId`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PersistedComments_videoId` ON `PersistedComments` (`videoId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `PersistedReactions` (`videoId` TEXT NOT NULL, `offline` INTEGER NOT NULL, `reactions` TEXT NOT NULL, PRIMARY KEY(`videoId`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PersistedReactions_videoId` ON `PersistedReactions` (`videoId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `VideoMedia` (`videoId` TEXT NOT NULL, `downloadId` TEXT, PRIMARY KEY(`videoId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `VideoMetadata` (`videoId` TEXT NOT NULL, `offline` INTEGER NOT NULL, `metadata` TEXT NOT NULL, PRIMARY KEY(`videoId`))")
        // PostRecordActions has no foreign key to RecordingSession. Its rows outlive a deleted
        // session, and the index on recordingSessionId serves lookups by session.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PostRecordActions` (`id` TEXT NOT NULL, `recordingSessionId` TEXT NOT NULL, `action` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PostRecordActions_recordingSessionId` ON `PostRecordActions` (`recordingSessionId`)")
        // transferId is the only nullable column. Byte counts are NOT NULL, so rows are created
        // with both totals present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FileUploadSession` (`fileUploadSessionId` TEXT NOT NULL, `transferId` INTEGER, `fileUploadSessionUploadState` TEXT NOT NULL, `uri` TEXT NOT NULL, `title` TEXT NOT NULL, `totalBytes` INTEGER NOT NULL, `completedBytes` INTEGER NOT NULL, PRIMARY KEY(`fileUploadSessionId`))")
        // Room keeps a single bookkeeping row here, with id 42, holding the schema identity hash.
        // INSERT OR REPLACE keeps it at one row. The stored string must equal the hash given to
        // RoomOpenHelper, or an open at the same version is rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc78397f55d11d14af57d66c76eccdec')")
      }

      // Called on a destructive migration. After every table is gone, each registered callback
      // hears onDestructiveMigration, and the helper then rebuilds the schema with
      // createAllTables.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `RecordingSession`")
        db.execSQL("DROP TABLE IF EXISTS `RecordingSegment`")
        db.execSQL("DROP TABLE IF EXISTS `PendingComment`")
        db.execSQL("DROP TABLE IF EXISTS `PendingReaction`")
        db.execSQL("DROP TABLE IF EXISTS `PersistedComments`")
        db.execSQL("DROP TABLE IF EXISTS `PersistedReactions`")
        db.execSQL("DROP TABLE IF EXISTS `VideoMedia`")
        db.execSQL("DROP TABLE IF EXISTS `VideoMetadata`")
        db.execSQL("DROP TABLE IF EXISTS `PostRecordActions`")
        db.execSQL("DROP TABLE IF EXISTS `FileUploadSession`")
        // The callback list is read into a local once, and the loop is skipped when the list is
        // null.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Fires after createAllTables on a new file, so callbacks may already insert seed rows into
      // the empty tables.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // Stored first so that DAO calls made from the open callbacks below already have a
        // connection.
        mDatabase = db
        // SQLite starts each connection with foreign key enforcement off. Without this line the
        // RecordingSegment cascade and reference checks would silently not happen.
        db.execSQL("PRAGMA foreign_keys = ON")
        // Sets up change tracking before user callbacks run, so writes those callbacks make are
        // reported to observers.
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs before any migration and removes the triggers Room installs for FTS tables. This
      // keeps migration statements from being blocked or affected by them.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // For each table, builds the expected TableInfo, reads the live one from SQLite and compares
      // them. The first mismatch returns a failure whose message shows both descriptions, and Room
      // then refuses to use the database. Tables are checked in the same order as they are
      // created.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The initial capacity equals the column count: 17 here, 4 for RecordingSegment, and so
        // on. Column takes name, declared type, NOT NULL flag, position in the primary key (0
        // means not part of it) and default value. For example, recordingSessionId is TEXT, NOT
        // NULL, first key column, with no default, matching the CREATE statement.
        val _columnsRecordingSession: HashMap<String, TableInfo.Column> = HashMap(17)
        _columnsRecordingSession.put("recordingSessionId", Column("recordingSessionId", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("videoId", Column("videoId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("recordingState", Column("recordingState", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("recordingSessionUploadState", Column("recordingSessionUploadState",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("recordingDuration", Column("recordingDuration", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("recordingResolution", Column("recordingResolution", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("recordingType", Column("recordingType", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("recordingCredentialType", Column("recordingCredentialType",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("tdpBucket", Column("tdpBucket", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("hostname", Column("hostname", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("siteId", Column("siteId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("activationId", Column("activationId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("url", Column("url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("workspaceType", Column("workspaceType", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("s3Bucket", Column("s3Bucket", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("path", Column("path", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSession.put("region", Column("region", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecordingSession: HashSet<ForeignKey> = HashSet(0)
        val _indicesRecordingSession: HashSet<Index> = HashSet(0)
        val _infoRecordingSession: TableInfo = TableInfo("RecordingSession",
            _columnsRecordingSession, _foreignKeysRecordingSession, _indicesRecordingSession)
        val _existingRecordingSession: TableInfo = TableInfo.read(db, "RecordingSession")
        if (!_infoRecordingSession.equals(_existingRecordingSession)) {
          return RoomOpenHelper.ValidationResult(false,
              "RecordingSession(com.rennonix.commondb.room.RecordingSessionEntity).\n"
                  + " Expected:\n" + _infoRecordingSession + "\n" + " Found:\n" +
                  _existingRecordingSession)
        }
        // Four columns, and the only table here with a foreign key. Validation fails if the file
        // lacks the cascade declared in createAllTables.
        val _columnsRecordingSegment: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsRecordingSegment.put("segmentFilename", Column("segmentFilename", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSegment.put("recordingSession", Column("recordingSession", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSegment.put("fileUploadUploadState", Column("fileUploadUploadState", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordingSegment.put("segmentDuration", Column("segmentDuration", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecordingSegment: HashSet<ForeignKey> = HashSet(1)
        // Arguments are referenced table, delete action, update action, local columns and
        // referenced columns. So CASCADE is the delete rule and NO ACTION the update rule,
        // matching the DDL. Swapping them would fail validation.
        _foreignKeysRecordingSegment.add(ForeignKey("RecordingSession", "CASCADE", "NO ACTION",
            listOf("recordingSession"), listOf("recordingSessionId")))
        val _indicesRecordingSegment: HashSet<Index> = HashSet(0)
        val _infoRecordingSegment: TableInfo = TableInfo("RecordingSegment",
            _columnsRecordingSegment, _foreignKeysRecordingSegment, _indicesRecordingSegment)
        val _existingRecordingSegment: TableInfo = TableInfo.read(db, "RecordingSegment")
        if (!_infoRecordingSegment.equals(_existingRecordingSegment)) {
          return RoomOpenHelper.ValidationResult(false,
              "RecordingSegment(com.rennonix.commondb.room.RecordingSegmentEntity).\n"
                  + " Expected:\n" + _infoRecordingSegment + "\n" + " Found:\n" +
                  _existingRecordingSegment)
        }
        // Seven columns. Only parentPostId, parentPostIdString and videoTimestampInSecs may be
        // null; the expected map must keep those three flags false.
        val _columnsPendingComment: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsPendingComment.put("localId", Column("localId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingComment.put("videoId", Column("videoId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingComment.put("parentPostId", Column("parentPostId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingComment.put("parentPostIdString", Column("parentPostIdString", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingComment.put("textContent", Column("textContent", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingComment.put("videoTimestampInSecs", Column("videoTimestampInSecs", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingComment.put("createdAt", Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPendingComment: HashSet<ForeignKey> = HashSet(0)
        val _indicesPendingComment: HashSet<Index> = HashSet(0)
        val _infoPendingComment: TableInfo = TableInfo("PendingComment", _columnsPendingComment,
            _foreignKeysPendingComment, _indicesPendingComment)
        val _existingPendingComment: TableInfo = TableInfo.read(db, "PendingComment")
        if (!_infoPendingComment.equals(_existingPendingComment)) {
          return RoomOpenHelper.ValidationResult(false,
              "PendingComment(com.rennonix.comments.db.PendingCommentEntity).\n"
                  + " Expected:\n" + _infoPendingComment + "\n" + " Found:\n" +
                  _existingPendingComment)
        }
        // Five columns, all NOT NULL, with localId as the single primary key column.
        val _columnsPendingReaction: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsPendingReaction.put("localId", Column("localId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingReaction.put("videoId", Column("videoId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingReaction.put("videoTimestampInMs", Column("videoTimestampInMs", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingReaction.put("alias", Column("alias", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingReaction.put("createdAt", Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPendingReaction: HashSet<ForeignKey> = HashSet(0)
        val _indicesPendingReaction: HashSet<Index> = HashSet(0)
        val _infoPendingReaction: TableInfo = TableInfo("PendingReaction",
            _columnsPendingReaction, _foreignKeysPendingReaction, _indicesPendingReaction)
        val _existingPendingReaction: TableInfo = TableInfo.read(db, "PendingReaction")
        if (!_infoPendingReaction.equals(_existingPendingReaction)) {
          return RoomOpenHelper.ValidationResult(false,
              "PendingReaction(com.rennonix.reactions.db.PendingReactionEntity).\n"
                  + " Expected:\n" + _infoPendingReaction + "\n" + " Found:\n" +
                  _existingPendingReaction)
        }
        // PersistedComments, PersistedReactions and VideoMetadata share the same three-column
        // shape: videoId key, offline flag and a TEXT payload.
        val _columnsPersistedComments: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsPersistedComments.put("videoId", Column("videoId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPersistedComments.put("offline", Column("offline", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPersistedComments.put("comments", Column("comments", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPersistedComments: HashSet<ForeignKey> = HashSet(0)
        // Index takes name, unique flag, columns and sort orders. The name must equal the one in
        // CREATE INDEX, because the comparison includes it; the index is non-unique and ascending.
        val _indicesPersistedComments: HashSet<Index> = HashSet(1)
        _indicesPersistedComments.add(Index("index_PersistedComments_videoId", false,
            listOf("videoId"), listOf("ASC")))
        val _infoPersistedComments: TableInfo = TableInfo("PersistedComments",
            _columnsPersistedComments, _foreignKeysPersistedComments, _indicesPersistedComments)
        val _existingPersistedComments: TableInfo = TableInfo.read(db, "PersistedComments")
        if (!_infoPersistedComments.equals(_existingPersistedComments)) {
          return RoomOpenHelper.ValidationResult(false,
              "PersistedComments(com.rennonix.comments.db.PersistedCommentsEntity).\n"
                  + " Expected:\n" + _infoPersistedComments + "\n" + " Found:\n" +
                  _existingPersistedComments)
        }
        val _columnsPersistedReactions: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsPersistedReactions.put("videoId", Column("videoId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPersistedReactions.put("offline", Column("offline", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPersistedReactions.put("reactions", Column("reactions", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPersistedReactions: HashSet<ForeignKey> = HashSet(0)
        // Same index layout as PersistedComments, here on PersistedReactions.videoId.
        val _indicesPersistedReactions: HashSet<Index> = HashSet(1)
        _indicesPersistedReactions.add(Index("index_PersistedReactions_videoId", false,
            listOf("videoId"), listOf("ASC")))
        val _infoPersistedReactions: TableInfo = TableInfo("PersistedReactions",
            _columnsPersistedReactions, _foreignKeysPersistedReactions, _indicesPersistedReactions)
        val _existingPersistedReactions: TableInfo = TableInfo.read(db, "PersistedReactions")
        if (!_infoPersistedReactions.equals(_existingPersistedReactions)) {
          return RoomOpenHelper.ValidationResult(false,
              "PersistedReactions(com.rennonix.reactions.db.PersistedReactionsEntity).\n"
                  + " Expected:\n" + _infoPersistedReactions + "\n" + " Found:\n" +
                  _existingPersistedReactions)
        }
        // downloadId is the only nullable column, so a row may hold a videoId with no downloadId.
        val _columnsVideoMedia: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsVideoMedia.put("videoId", Column("videoId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMedia.put("downloadId", Column("downloadId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideoMedia: HashSet<ForeignKey> = HashSet(0)
        val _indicesVideoMedia: HashSet<Index> = HashSet(0)
        val _infoVideoMedia: TableInfo = TableInfo("VideoMedia", _columnsVideoMedia,
            _foreignKeysVideoMedia, _indicesVideoMedia)
        val _existingVideoMedia: TableInfo = TableInfo.read(db, "VideoMedia")
        if (!_infoVideoMedia.equals(_existingVideoMedia)) {
          return RoomOpenHelper.ValidationResult(false,
              "VideoMedia(com.rennonix.videos.media.db.VideoMediaEntity).\n"
                  + " Expected:\n" + _infoVideoMedia + "\n" + " Found:\n" + _existingVideoMedia)
        }
        // VideoMetadata has no extra index, unlike the two persisted tables with the same shape.
        // Adding one in the DDL would also need an Index entry here.
        val _columnsVideoMetadata: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsVideoMetadata.put("videoId", Column("videoId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadata.put("offline", Column("offline", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoMetadata.put("metadata", Column("metadata", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideoMetadata: HashSet<ForeignKey> = HashSet(0)
        val _indicesVideoMetadata: HashSet<Index> = HashSet(0)
        val _infoVideoMetadata: TableInfo = TableInfo("VideoMetadata", _columnsVideoMetadata,
            _foreignKeysVideoMetadata, _indicesVideoMetadata)
        val _existingVideoMetadata: TableInfo = TableInfo.read(db, "VideoMetadata")
        if (!_infoVideoMetadata.equals(_existingVideoMetadata)) {
          return RoomOpenHelper.ValidationResult(false,
              "VideoMetadata(com.rennonix.videos.metadata.db.VideoMetadataEntity).\n"
                  + " Expected:\n" + _infoVideoMetadata + "\n" + " Found:\n" +
                  _existingVideoMetadata)
        }
        // The expected foreign key set is empty, matching the absence of any REFERENCES clause for
        // PostRecordActions. The single non-unique index is the only extra structure checked.
        val _columnsPostRecordActions: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsPostRecordActions.put("id", Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPostRecordActions.put("recordingSessionId", Column("recordingSessionId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPostRecordActions.put("action", Column("action", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPostRecordActions: HashSet<ForeignKey> = HashSet(0)
        val _indicesPostRecordActions: HashSet<Index> = HashSet(1)
        _indicesPostRecordActions.add(Index("index_PostRecordActions_recordingSessionId", false,
            listOf("recordingSessionId"), listOf("ASC")))
        val _infoPostRecordActions: TableInfo = TableInfo("PostRecordActions",
            _columnsPostRecordActions, _foreignKeysPostRecordActions, _indicesPostRecordActions)
        val _existingPostRecordActions: TableInfo = TableInfo.read(db, "PostRecordActions")
        if (!_infoPostRecordActions.equals(_existingPostRecordActions)) {
          return RoomOpenHelper.ValidationResult(false,
              "PostRecordActions(com.rennonix.nortevia.db.PostRecordActionEntity).\n"
                  + " Expected:\n" + _infoPostRecordActions + "\n" + " Found:\n" +
                  _existingPostRecordActions)
        }
        // Seven columns, every one NOT NULL except transferId.
        val _columnsFileUploadSession: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsFileUploadSession.put("fileUploadSessionId", Column("fileUploadSessionId", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFileUploadSession.put("transferId", Column("transferId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFileUploadSession.put("fileUploadSessionUploadState",
            Column("fileUploadSessionUploadState", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFileUploadSession.put("uri", Column("uri", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFileUploadSession.put("title", Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFileUploadSession.put("totalBytes", Column("totalBytes", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFileUploadSession.put("completedBytes", Column("completedBytes", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFileUploadSession: HashSet<ForeignKey> = HashSet(0)
        val _indicesFileUploadSession: HashSet<Index> = HashSet(0)
        val _infoFileUploadSession: TableInfo = TableInfo("FileUploadSession",
            _columnsFileUploadSession, _foreignKeysFileUploadSession, _indicesFileUploadSession)
        val _existingFileUploadSession: TableInfo = TableInfo.read(db, "FileUploadSession")
        if (!_infoFileUploadSession.equals(_existingFileUploadSession)) {
          return RoomOpenHelper.ValidationResult(false,
              "FileUploadSession(com.rennonix.commondb.room.FileUploadSessionEntity).\n"
                  + " Expected:\n" + _infoFileUploadSession + "\n" + " Found:\n" +
                  _existingFileUploadSession)
        }
        // Reached only when all ten tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "cc78397f55d11d14af57d66c76eccdec", "9da31a3291ac61991542a8cb314c3acd")

    // The configuration carries the context, the database name and the callback built above. In
    // SupportSQLiteOpenHelper, a null name means an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The factory comes from the builder configuration. The helper it returns does not open the
    // file until a readable or writable database is first requested.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No FTS shadow tables and no views exist, so both maps are empty. The names passed are the only
   * ones observers can subscribe to, and each must match a created table exactly.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecordingSession",
        "RecordingSegment", "PendingComment", "PendingReaction", "PersistedComments",
        "PersistedReactions", "VideoMedia", "VideoMetadata", "PostRecordActions",
        "FileUploadSession")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `RecordingSession`")
      _db.execSQL("DELETE FROM `RecordingSegment`")
      _db.execSQL("DELETE FROM `PendingComment`")
      _db.execSQL("DELETE FROM `PendingReaction`")
      _db.execSQL("DELETE FROM `PersistedComments`")
      _db.execSQL("DELETE FROM `PersistedReactions`")
      _db.execSQL("DELETE FROM `VideoMedia`")
      _db.execSQL("DELETE FROM `VideoMetadata`")
      _db.execSQL("DELETE FROM `PostRecordActions`")
      _db.execSQL("DELETE FROM `FileUploadSession`")
      // If any DELETE throws, this is skipped and endTransaction rolls back, leaving every table
      // as it was.
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // A FULL checkpoint writes the WAL contents back into the main file before VACUUM compacts
      // it. The cursor is closed at once, and this step also runs when the deletes failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so only reclaim space when none is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the type converters it needs. All ten lists are empty, so no
   * converter instance has to be supplied to the builder.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(RecordingRepository::class.java, emptyList())
    _typeConvertersMap.put(UploadDao::class.java, emptyList())
    _typeConvertersMap.put(PendingCommentDao::class.java, emptyList())
    _typeConvertersMap.put(PendingReactionDao::class.java, emptyList())
    _typeConvertersMap.put(PendingCommentQueries::class.java, emptyList())
    _typeConvertersMap.put(PersistedReactionsDao::class.java, emptyList())
    _typeConvertersMap.put(VideoMediaDao::class.java, emptyList())
    _typeConvertersMap.put(VideosMetadataDao::class.java, emptyList())
    _typeConvertersMap.put(AnalyticsDao::class.java, emptyList())
    _typeConvertersMap.put(FileUploadDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are required, and the next method supplies no auto-migrations.
   * Upgrades rely only on migrations added to the builder or on destructive fallback.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns its lazy value, so repeated calls on one database object give the same
   * DAO instance.
   */
  public override fun recordingRepository(): RecordingRepository = _recordingRepository.value

  public override fun uploadDao(): UploadDao = _uploadDao.value

  public override fun pendingCommentDao(): PendingCommentDao = _pendingCommentDao.value

  public override fun pendingReactionDao(): PendingReactionDao = _pendingReactionDao.value

  public override fun persistedCommentsDao(): PendingCommentQueries = _persistedCommentsDao.value

  public override fun persistedReactionsDao(): PersistedReactionsDao = _persistedReactionsDao.value

  public override fun pendingDao(): VideoMediaDao = _pendingDao.value

  public override fun videoMetadataDao(): VideosMetadataDao = _videoMetadataDao.value

  public override fun postRecordActionDao(): AnalyticsDao = _postRecordActionDao.value

  /**
   * Like the others, this returns the single FileUploadSessionDaoImpl created on first use for
   * this database.
   */
  public override fun fileUploadDao(): FileUploadDao = _fileUploadDao.value
}
