package app.db.dao

import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import app.db.common.ActiveSessionsFlowCallable
import app.db.common.CredentialStatement
import app.db.common.PendingSessionsQueryCallable
import app.db.room.RecordingStateStatement
import app.db.room.SessionEntityCallable
import app.db.room.SessionFlowCallable
import app.db.room.SessionIdCallable
import app.db.room.SessionQueryCallable
import app.db.room.SessionWithSegmentsCallable
import app.db.room.VideoIdStatement
import com.rennonix.commondb.room.LoomDatabase_Impl
import java.util.UUID
import kotlinx.coroutines.flow.c1_2

class RecordingSessionDaoImpl(val database: LoomDatabase_Impl) : RecordingRepository {
    val insertAdapter = SessionInsertAdapter(this, database, 1)
    val deleteAdapter = SessionDeleteAdapter(database, 1)
    val updateAdapter = SessionUpdateAdapter(database, 0)
    val videoIdStatement = VideoIdStatement(database, 1)
    val segmentUpdateAdapter = RecordingStateStatement(database, 1)
    val uploadStateAdapter = UploadStateStatement(database, 1)

    init {
        SessionRemovalStatement(database, 1)
    }

    val credentialStatement = CredentialStatement(database, 1)

    override suspend fun updateRecordingState(recordingState: RecordingState, recordingSessionId: UUID) {
        // Kind 1 selects the recording-session branch; 0 would cast this DAO to FileUploadDaoImpl
        // and throw.
        val callable = StateUpdateCallable(this, recordingState, recordingSessionId, 1)
        a7.c_2.A(database, callable)
    }

    override suspend fun getSession(recordingSessionId: UUID): RecordingSessionEntity? {
        val query = RoomSQLiteQuery.d(1, "SELECT * FROM RecordingSession WHERE recordingSessionId = ?")
        query.bindString(1, RecordingSessionConverters.uuidToString(recordingSessionId))
        val signal = CancellationSignal()
        val callable = SessionQueryCallable(this, 3, query)
        return a7.c_2.B(database, false, signal, callable)
    }

    override fun observeSegments(recordingSessionId: UUID): c1_2<RecordingSessionEntity?> {
        val query = RoomSQLiteQuery.d(1, "SELECT * FROM RecordingSession WHERE recordingSessionId = ?")
        query.bindString(1, RecordingSessionConverters.uuidToString(recordingSessionId))
        // Only RecordingSession is listed here, whereas observeAllSessions and
        // observeActiveSessions also list RecordingSegment.
        val tableNames = arrayOf("RecordingSession")
        val callable = SessionFlowCallable(this, 2, query)
        return a7.c_2.w(database, tableNames, callable)
    }

    /**
     * Returns every session whose upload state is anything other than COMPLETED, not literally all
     * rows.
     */
    override suspend fun getAllSessions(): List<RecordingSessionEntity> {
        val uploadState = RecordingUploadState.COMPLETED
        val query = RoomSQLiteQuery.d(1, "SELECT * FROM RecordingSession WHERE recordingSessionUploadState <> ?")
        val uploadStateName: String? = uploadState.name
        if (uploadStateName == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, uploadStateName)
        }
        val signal = CancellationSignal()
        val callable = PendingSessionsQueryCallable(this, query, 2)
        return a7.c_2.B(database, false, signal, callable)
    }

    override suspend fun insertSession(session: RecordingSessionEntity) {
        val callable = SessionEntityCallable(this, 1, session)
        a7.c_2.A(database, callable)
    }

    override suspend fun insertSegmentRecord(videoId: String, hostname: String, siteId: String, recordingSession: UUID) {
        val callable = SegmentRecordCallable(this, videoId, hostname, siteId, recordingSession)
        a7.c_2.A(database, callable)
    }

    override fun observeAllSessions(): c1_2<List<RecordingSessionEntity>> {
        val uploadState = RecordingUploadState.COMPLETED
        val query = RoomSQLiteQuery.d(1, "SELECT * FROM RecordingSession WHERE recordingSessionUploadState <> ?")
        val uploadStateName: String? = uploadState.name
        if (uploadStateName == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, uploadStateName)
        }
        val tableNames = arrayOf("RecordingSegment", "RecordingSession")
        val callable = PendingSessionsFlowCallable(this, query, 0)
        return a7.c_2.w(database, tableNames, callable)
    }

    override suspend fun updateUploadState(uploadState: RecordingUploadState, recordingSessionId: UUID) {
        val callable = UpdateUploadStateCallable(this, uploadState, recordingSessionId)
        a7.c_2.A(database, callable)
    }

    override suspend fun updateLocation(recordingSessionId: UUID) {
        val callable = SessionIdCallable(this, 2, recordingSessionId)
        a7.c_2.A(database, callable)
    }

    override suspend fun updateFile(videoId: String, recordingSessionId: UUID) {
        val callable = UpdateFileCallable(this, videoId, recordingSessionId)
        a7.c_2.A(database, callable)
    }

    /**
     * Passes true where getSession passes false, and uses SessionWithSegmentsCallable.
     */
    override suspend fun getSessionWithSegments(recordingSessionId: UUID): RecordingSessionEntity? {
        val query = RoomSQLiteQuery.d(1, "SELECT * FROM RecordingSession WHERE recordingSessionId = ?")
        query.bindString(1, RecordingSessionConverters.uuidToString(recordingSessionId))
        val signal = CancellationSignal()
        val callable = SessionWithSegmentsCallable(this, 2, query)
        return a7.c_2.B(database, true, signal, callable)
    }

    override suspend fun insertSegmentDetails(
        tdpBucket: String, hostname: String, siteId: String,
        activationId: String, url: String, workspaceType: String, recordingSession: UUID
    ) {
        val callable = SegmentDetailsCallable(
            this, tdpBucket, hostname, siteId, activationId, url, workspaceType, recordingSession
        )
        a7.c_2.A(database, callable)
    }

    override fun observeActiveSessions(): c1_2<List<RecordingSessionEntity>> {
        val recordingState = RecordingState.IN_PROGRESS
        val query = RoomSQLiteQuery.d(1, "SELECT * FROM RecordingSession WHERE recordingState = ?")
        val recordingStateName: String? = recordingState.name
        if (recordingStateName == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, recordingStateName)
        }
        val tableNames = arrayOf("RecordingSegment", "RecordingSession")
        val callable = ActiveSessionsFlowCallable(this, 1, query)
        return a7.c_2.w(database, tableNames, callable)
    }

    /**
     * Appends to each list in the map the segments whose recordingSession equals its key. Keys are
     * session ids as UUID strings. The lists are mutated in place and never cleared, and an empty
     * map returns without a query.
     */
    fun fetchRecordingSegments(map: HashMap<String, ArrayList<RecordingSegmentEntity>>) {
        val keys: Set<String> = map.keys
        if (keys.isEmpty()) {
            return
        }
        // Query large key sets in batches of 999
        if (map.size > 999) {
            val batch = HashMap<String, ArrayList<RecordingSegmentEntity>>(999)
            var count = 0
            for (key in map.keys) {
                // The batch shares the caller's list objects, so rows found per batch land in the
                // original map.
                batch[key] = map.getValue(key)
                count++
                if (count == 999) {
                    fetchRecordingSegments(batch)
                    // The batch is reused, so it must be cleared only after the recursive call has
                    // finished reading it.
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
        // The query is sized for exactly this many parameters, bound at indices 1 through size
        // below.
        val size = keys.size
        a7.c_2.s(builder, size)
        val query = RoomSQLiteQuery.d(size, builder.append(")").toString())
        var argIndex = 1
        for (key in keys) {
            if (key == null) {
                query.bindNull(argIndex)
            } else {
                query.bindString(argIndex, key)
            }
            argIndex++
        }
        val cursor = a7.b_2.b(database, query, false)
        try {
            // If the result has no recordingSession column, the lists stay unchanged; the finally
            // block still closes the cursor.
            val itemKeyIndex = a7.a_2.a(cursor, "recordingSession")
            if (itemKeyIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val key: String? = if (cursor.isNull(itemKeyIndex)) null else cursor.getString(itemKeyIndex)
                if (key != null) {
                    // Rows for keys absent from this map are skipped.
                    val segments = map[key]
                    if (segments != null) {
                        // Indices 0 to 3 follow the SELECT column order, so changing that list
                        // means updating these reads.
                        val segmentFilename: String? = if (cursor.isNull(0)) null else cursor.getString(0)
                        val recordingSessionString: String? = if (cursor.isNull(1)) null else cursor.getString(1)
                        // A null recordingSession or fileUploadUploadState throws
                        // NullPointerException, and an unknown state name throws
                        // IllegalArgumentException.
                        val recordingSession = RecordingSessionConverters.stringToUuid(recordingSessionString!!)
                        val uploadStateString: String? = if (cursor.isNull(2)) null else cursor.getString(2)
                        val uploadState = FileUploadUploadState.valueOf(uploadStateString!!)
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
