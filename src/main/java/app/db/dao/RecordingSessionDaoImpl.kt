/*
 * Implements RecordingRepository over Room for the RecordingSession table and its RecordingSegment
 * rows. One-shot reads go through CoroutinesRoom.execute with a CancellationSignal. Observe
 * methods wrap the same SQL in CoroutinesRoom.createFlow, which reruns it whenever a listed table
 * changes. Writes reuse the shared statements held in the fields: each statement is acquired,
 * bound in parameter order, run inside a transaction and released. Session ids are bound in the
 * string form from RecordingSessionConverters.uuidToString, and fetchRecordingSegments fills
 * segment lists keyed by that string.
 */
package app.db.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import app.commondb.dao.PersistedCommentUpdateStatement
import app.nortevia.db.DaoQueryCallable
import app.nortevia.db.RecordingDaoQueryCallable
import app.nortevia.db.RoomCallable
import app.nortevia.db.RoomQueryCallable
import app.nortevia.db.RoomStatement
import app.nortevia.db.RoomTaskCallable
import app.nortevia.db.RoomUpdateStatement
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.util.UUID
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class RecordingSessionDaoImpl(@JvmField val database: RoomDatabase) : RecordingRepository {
    @JvmField
    val insertAdapter = SessionInsertAdapter(this, database, 1)

    /** Kind 1 deletes one RecordingSession by id. */
    @JvmField
    val recordingSessionDeleteAdapter = PersistedCommentUpdateStatement(database, 1)

    /** Kind 1 sets a session's recordingState. */
    @JvmField
    val segmentUpdateAdapter = RoomUpdateStatement(database, 1)

    /**
     * Placeholder 1 takes the upload state's enum name and placeholder 2 the session id string;
     * UpdateUploadStateCallable binds them in that order.
     */
    @JvmField
    val uploadStateAdapter: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String =
            "UPDATE RecordingSession SET recordingSessionUploadState = ? WHERE recordingSessionId = ?"
    }

    /** Kind 1 stores a session's S3 bucket, path and region. */
    @JvmField
    val segmentInsertAdapter = RoomStatement(database, 1)

    /** Kind 1 sets a session's videoId. */
    @JvmField
    val videoIdStatement = SessionStatement(database, 1)

    /** Kind 0 stores a session's TDP credential. */
    @JvmField
    val tdpStatement = RecordingSessionStatement(database, 0)

    override suspend fun updateRecordingState(recordingState: RecordingState, recordingSessionId: UUID) {
        // Kind 1 selects the recording-session branch; 0 would cast this DAO to
        // FileUploadSessionDaoImpl and throw.
        val callable = StateUpdateCallable(this, recordingState, recordingSessionId, 1)
        // The true flag makes Room run the callable inside a transaction, and the callable opens
        // its own transaction nested within it.
        CoroutinesRoom.execute(database, true, callable)
    }

    override suspend fun getSession(recordingSessionId: UUID): RecordingSessionEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM RecordingSession WHERE recordingSessionId = ?", 1)
        // The id is bound in the same string form that the converters store.
        query.bindString(1, RecordingSessionConverters.uuidToString(recordingSessionId))
        // Cancelling the calling coroutine triggers this signal, which lets Room abort the running
        // query.
        val signal = CancellationSignal()
        val callable = RoomTaskCallable(this, 3, query)
        return CoroutinesRoom.execute(database, false, signal, callable) as RecordingSessionEntity?
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeSegments(recordingSessionId: UUID): Flow<RecordingSessionEntity?> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM RecordingSession WHERE recordingSessionId = ?", 1)
        query.bindString(1, RecordingSessionConverters.uuidToString(recordingSessionId))
        // Only RecordingSession is watched, so a change to a session's segments does not make this
        // flow emit; it emits the session row, not its segments.
        val tableNames = arrayOf("RecordingSession")
        val callable = RecordingDaoQueryCallable(this, 2, query)
        return CoroutinesRoom.createFlow(database, false, tableNames, callable) as Flow<RecordingSessionEntity?>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllSessions(): List<RecordingSessionEntity> {
        // Keeps every session whose upload state is not COMPLETED, whatever its recording state.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM RecordingSession WHERE recordingSessionUploadState <> ?", 1)
        query.bindString(1, RecordingUploadState.COMPLETED.name)
        val signal = CancellationSignal()
        // The sessions are read with their segments and returned without them.
        val callable = QueryCallable(this, query, 0)
        // True wraps the read in a transaction, so session rows and their segment rows come from
        // one consistent state of the database.
        val sessions = CoroutinesRoom.execute(database, true, signal, callable) as List<RecordingSessionWithSegments>
        return sessions.map { it.recordingSessionEntity }
    }

    override suspend fun insertSession(session: RecordingSessionEntity) {
        CoroutinesRoom.execute(database, true, DaoQueryCallable(this, 1, session))
    }

    override suspend fun insertSegmentRecord(s3Bucket: String, path: String, region: String, recordingSessionId: UUID) {
        CoroutinesRoom.execute(database, true, RecordingSessionUpdate(this, s3Bucket, path, region, recordingSessionId))
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeAllSessions(): Flow<List<RecordingSessionWithSegments>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM RecordingSession WHERE recordingSessionUploadState <> ?", 1)
        query.bindString(1, RecordingUploadState.COMPLETED.name)
        // Unlike observeSegments, both tables are watched, so inserting or updating a segment also
        // makes the list re-emit.
        val tableNames = arrayOf("RecordingSegment", "RecordingSession")
        val callable = QueryCallable(this, query, 0)
        return CoroutinesRoom.createFlow(database, true, tableNames, callable) as Flow<List<RecordingSessionWithSegments>>
    }

    override suspend fun updateUploadState(uploadState: RecordingUploadState, recordingSessionId: UUID) {
        val callable = UpdateUploadStateCallable(this, uploadState, recordingSessionId)
        CoroutinesRoom.execute(database, true, callable)
    }

    override suspend fun deleteSession(recordingSessionId: UUID) {
        CoroutinesRoom.execute(database, true, RoomCallable(this, 2, recordingSessionId))
    }

    override suspend fun updateFile(videoId: String, recordingSessionId: UUID) {
        CoroutinesRoom.execute(
            database,
            true,
            Callable {
                // runUpdate binds the list by position, so videoId fills placeholder 1 and the
                // session id fills placeholder 2.
                runUpdate(videoIdStatement, listOf(videoId, RecordingSessionConverters.uuidToString(recordingSessionId)))
            },
        )
    }

    /**
     * Passes true where getSession passes false, and uses RoomQueryCallable's session-with-segments
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getSessionWithSegments(recordingSessionId: UUID): List<RecordingSessionWithSegments> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM RecordingSession WHERE recordingSessionId = ?", 1)
        query.bindString(1, RecordingSessionConverters.uuidToString(recordingSessionId))
        val signal = CancellationSignal()
        val callable = RoomQueryCallable(this, 2, query)
        // recordingSessionId is the primary key, so the list holds at most one element.
        return CoroutinesRoom.execute(database, true, signal, callable) as List<RecordingSessionWithSegments>
    }

    override suspend fun insertSegmentDetails(
        tdpBucket: String, hostname: String, siteId: String,
        activationId: String, url: String, workspaceType: String, recordingSession: UUID
    ) {
        CoroutinesRoom.execute(
            database,
            true,
            Callable {
                // The seven values bind to placeholders 1 through 7 in this order, with the
                // session id last.
                runUpdate(
                    tdpStatement,
                    listOf(
                        tdpBucket, hostname, siteId, activationId, url, workspaceType,
                        RecordingSessionConverters.uuidToString(recordingSession),
                    ),
                )
            },
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeActiveSessions(): Flow<List<RecordingSessionWithSegments>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM RecordingSession WHERE recordingState = ?", 1)
        // Selects by recording state alone, so an in-progress session is included whatever its
        // upload state.
        query.bindString(1, RecordingState.IN_PROGRESS.name)
        val tableNames = arrayOf("RecordingSegment", "RecordingSession")
        val callable = QueryCallable(this, query, 0)
        return CoroutinesRoom.createFlow(database, true, tableNames, callable) as Flow<List<RecordingSessionWithSegments>>
    }

    /**
     * Binds [args] in order to the shared [statement] and runs it in a transaction, returning the
     * statement to its pool afterwards.
     */
    private fun runUpdate(statement: SharedSQLiteStatement, args: List<String>) {
        // getSpan returns null when no Sentry span is active, and every span call below is
        // null-safe, so tracing is optional.
        val span = Sentry.getSpan()?.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSessionDao")
        val stmt = statement.acquire()
        // SQLite parameters are 1-based: for ["v1", "id"], v1 binds to 1 and id binds to 2.
        args.forEachIndexed { index, value -> stmt.bindString(index + 1, value) }
        try {
            database.beginTransaction()
            try {
                // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
                // write back. The span then finishes without an OK status, and the outer finally
                // still returns the statement.
                stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
                span?.setStatus(SpanStatus.OK)
            } finally {
                database.endTransaction()
                span?.finish()
            }
        } finally {
            statement.release(stmt)
        }
    }

    /**
     * Appends to each list in map the segments whose recordingSession column equals that list's
     * key, filling the lists in place. Keys with no segments keep their lists unchanged, and an
     * empty map returns before any query runs.
     */
    fun fetchRecordingSegments(map: HashMap<String, ArrayList<RecordingSegmentEntity>>) {
        val keys: Set<String> = map.keys
        if (keys.isEmpty()) {
            return
        }
        // Query large key sets in batches of 999
        if (map.size > 999) {
            // For 2,500 keys, this recurses with batches of 999, then 999, then the final 502
            // keys, and each batch is small enough for the single-query path below.
            val batch = HashMap<String, ArrayList<RecordingSegmentEntity>>(999)
            var count = 0
            for (key in map.keys) {
                // The batch shares the caller's list objects, so segments added during the
                // recursive call land in the original map.
                batch[key] = map.getValue(key)
                count++
                if (count == 999) {
                    fetchRecordingSegments(batch)
                    // Clearing reuses the batch map, while the lists themselves stay filled in the
                    // caller's map.
                    batch.clear()
                    count = 0
                }
            }
            if (count > 0) {
                fetchRecordingSegments(batch)
            }
            return
        }
        val builder = StringBuilder(
            "SELECT `segmentFilename`,`recordingSession`,`fileUploadUploadState`,`segmentDuration` FROM `RecordingSegment` WHERE `recordingSession` IN ("
        )
        val size = keys.size
        // Adds one ? per key, separated by commas, so three keys give ?,?,?.
        appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size)
        var argIndex = 1
        for (key in keys) {
            if (key == null) {
                query.bindNull(argIndex)
            } else {
                query.bindString(argIndex, key)
            }
            argIndex++
        }
        val cursor = androidx.room.util.query(database, query, false)
        try {
            val itemKeyIndex = getColumnIndex(cursor, "recordingSession")
            // Without a recordingSession column, no row can be matched to a key, so nothing is
            // added; the finally block still closes the cursor.
            if (itemKeyIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val key: String? = if (cursor.isNull(itemKeyIndex)) null else cursor.getString(itemKeyIndex)
                if (key != null) {
                    // Rows whose key is not in the map are skipped.
                    val segments = map[key]
                    if (segments != null) {
                        // Columns 0 to 3 follow the SELECT list order: filename, session, upload
                        // state, duration.
                        val segmentFilename: String = cursor.getString(0)
                        val recordingSessionString: String? = if (cursor.isNull(1)) null else cursor.getString(1)
                        // A NULL session or upload-state column throws NullPointerException at
                        // these !! checks, and an unknown state name makes valueOf throw. Either
                        // case aborts the whole fetch after the cursor is closed.
                        val recordingSession = RecordingSessionConverters.stringToUuid(recordingSessionString!!)
                        val uploadStateString: String? = if (cursor.isNull(2)) null else cursor.getString(2)
                        val uploadState = UploadStatus.valueOf(uploadStateString!!)
                        val segmentDuration: Long? = if (cursor.isNull(3)) null else cursor.getLong(3)
                        segments.add(RecordingSegmentEntity(segmentFilename, recordingSession, uploadState, segmentDuration))
                    }
                }
            }
        } finally {
            cursor.close()
        }
    }
}
