package app.db.dao

import io.sentry.Sentry
import io.sentry.SpanStatus
import java.util.UUID
import java.util.concurrent.Callable

/**
 *
 * Callable for updating the upload state of a recording session.
 *
 * @property dao The DAO implementation.
 * @property uploadState The new upload state.
 * @property recordingSessionId The ID of the recording session.
 */
class UpdateUploadStateCallable(
    val dao: RecordingSessionDaoImpl,
    val uploadState: RecordingUploadState,
    val recordingSessionId: UUID
) : Callable<Unit> {
    /**
     * Binds the new state name as parameter 1 and the session id string as parameter 2.
     */
    override fun call(): Unit {
        val _innerSpan =
            Sentry.getSpan()?.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSessionDao")
        val _stmt = dao.uploadStateAdapter.acquire()
        val _tmp: String? = uploadState.name
        if (_tmp == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, _tmp)
        }
        _stmt.bindString(2, RecordingSessionConverters.uuidToString(recordingSessionId))
        // The statement is released in the outer finally, after endTransaction, even if the update
        // throws.
        try {
            dao.database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                // Without this call, endTransaction rolls the update back. The span is marked OK
                // only here but finished on every path.
                dao.database.setTransactionSuccessful()
                _innerSpan?.setStatus(SpanStatus.OK)
            } finally {
                dao.database.endTransaction()
                _innerSpan?.finish()
            }
        } finally {
            dao.uploadStateAdapter.release(_stmt)
        }
    }
}
