/*
 * Stores and queries RecordingSegment rows, one row per segment file, grouped by a recording
 * session UUID. getUser builds its own query and maps the cursor into entities itself. The write
 * methods hand this DAO and their arguments to callables, which CoroutinesRoom runs with the
 * transaction flag set.
 */
package app.db.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import app.nortevia.db.RecordingDaoQueryCallable
import app.nortevia.db.RoomTaskCallable
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Room DAO of the RecordingSegment table.
 */
class SegmentDaoHost(@JvmField val database: RoomDatabase) : UploadDao {
    @JvmField val insertAdapter = SegmentInsertAdapter(this, database)

    /**
     * Placeholder 1 is the new upload state and placeholder 2 is the segment filename.
     */
    val setUploadStateStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String =
            "UPDATE RecordingSegment SET fileUploadUploadState = ? WHERE segmentFilename = ?"
    }

    /**
     * Deletes every segment of one recording session, with the session bound as placeholder 1.
     */
    @JvmField val sharedStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM RecordingSegment WHERE recordingSession = ?"
    }

    override suspend fun getUser(userId: UUID): List<RecordingSegmentEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM RecordingSegment WHERE recordingSession = ?", 1)
        // The UUID is bound through the same converter that reads it back, so the stored string
        // and the queried string match.
        query.bindString(1, RecordingSessionConverters.uuidToString(userId))
        return CoroutinesRoom.execute(database, false, Callable {
            val cursor = database.query(query)
            try {
                // Column indices are looked up once, by name, and getColumnIndexOrThrow fails if a
                // column is missing. The list is presized to the cursor's row count.
                val filenameIndex = cursor.getColumnIndexOrThrow("segmentFilename")
                val sessionIndex = cursor.getColumnIndexOrThrow("recordingSession")
                val stateIndex = cursor.getColumnIndexOrThrow("fileUploadUploadState")
                val durationIndex = cursor.getColumnIndexOrThrow("segmentDuration")
                val segments = ArrayList<RecordingSegmentEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    // UploadStatus.valueOf throws for a stored state that is not an enum name. A
                    // NULL segmentDuration becomes null, not 0.
                    segments.add(
                        RecordingSegmentEntity(
                            cursor.getString(filenameIndex),
                            RecordingSessionConverters.stringToUuid(cursor.getString(sessionIndex)),
                            UploadStatus.valueOf(cursor.getString(stateIndex)),
                            if (cursor.isNull(durationIndex)) null else cursor.getLong(durationIndex),
                        ),
                    )
                }
                segments
            } finally {
                // The cursor is closed and the query released even when mapping a row throws.
                cursor.close()
                query.release()
            }
        })
    }

    override suspend fun insertSegment(segment: RecordingSegmentEntity) {
        CoroutinesRoom.execute(database, true, RoomTaskCallable(this, 2, segment))
    }

    override suspend fun updateUpload(id: UUID): Int =
        CoroutinesRoom.execute(database, true, RecordingDaoQueryCallable(this, 1, id)) as Int

    override suspend fun updateStateByName(status: UploadStatus, name: String) {
        CoroutinesRoom.execute(database, true, SetUploadStateCallable(this, status, name))
    }
}
