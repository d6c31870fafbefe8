/*
 * Reads and updates rows of the VideoMedia table by videoId, and each call runs through
 * CoroutinesRoom so it suspends instead of blocking the caller. findByVideoId builds a
 * one-argument query and hands it to RoomQueryCallable. updateDownloadId reuses the shared update
 * statement inside a transaction of its own.
 */
package app.commondb.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import com.rennonix.videos.media.db.VideoMediaDao
import com.rennonix.videos.media.db.VideoMediaEntity
import java.util.concurrent.Callable

/**
 * Room implementation of [VideoMediaDao] over the VideoMedia table.
 */
class VideoMediaDao_Impl(val database: RoomDatabase) : VideoMediaDao {

    /**
     * Every updateDownloadId call shares this one compiled UPDATE. Acquire and release are paired
     * there so the statement goes back for the next call.
     */
    private val updateDownloadIdStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE VideoMedia SET downloadId = ? WHERE videoId = ?"
    }

    override suspend fun findByVideoId(videoId: String): VideoMediaEntity? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoMedia WHERE videoId = ?", 1)
        statement.bindString(1, videoId)
        // RoomQueryCallable type 2 reads the first row and releases the query.
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(
            database,
            false,
            createCancellationSignal(),
            RoomQueryCallable(this, statement, 2) as Callable<VideoMediaEntity?>,
        )
    }

    override suspend fun updateDownloadId(videoId: String, downloadId: String?) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = updateDownloadIdStatement.acquire()
            // Placeholder 1 is downloadId and placeholder 2 is videoId. A null downloadId is bound
            // as SQL NULL, which clears the column.
            if (downloadId == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, downloadId)
            }
            statement.bindString(2, videoId)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                // This release sits in the outer finally, so the statement is returned even when
                // the update or the transaction throws.
                updateDownloadIdStatement.release(statement)
            }
        })
    }
}
