/*
 * Runs one update that sets a session's upload state inside a Room transaction. When a Sentry span
 * is active, the update is timed in a child span. The host's shared prepared statement is taken
 * from its pool and gets the state name and session id. It goes back to the pool whether the
 * update succeeds or throws.
 */
package app.db.dao

import io.sentry.SpanStatus
import io.sentry.Sentry
import io.sentry.ISpan
import java.util.concurrent.Callable

class SetUploadStateCallable(
    val owner: SegmentDaoHost,
    val fileUploadState: UploadStatus,
    val sessionId: String,
) : Callable<Unit> {

    override fun call() {
        val _parentSpan: ISpan? = Sentry.getSpan()
        var _span: ISpan? = null
        if (_parentSpan != null) {
            _span = _parentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSegmentDao")
        }

        val _stmtPool = owner.setUploadStateStatement
        val _db = owner.database
        val _stmt = _stmtPool.acquire()

        // fileUploadState
        val _tmpState_1 = fileUploadState.name
        if (_tmpState_1 == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, _tmpState_1)
        }

        if (sessionId == null) {
            _stmt.bindNull(2)
        } else {
            _stmt.bindString(2, sessionId)
        }

        try {
            _db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                _db.setTransactionSuccessful()
                _span?.setStatus(SpanStatus.OK)
            }
            finally {
                // endTransaction rolls back unless setTransactionSuccessful ran, so an update that
                // throws leaves the table unchanged.
                _db.endTransaction()
                _span?.finish()
            }
        }
        finally {
            _stmtPool.release(_stmt)
        }
    }
}
