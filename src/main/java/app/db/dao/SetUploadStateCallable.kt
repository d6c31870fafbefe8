package app.db.dao

import io.sentry.c6_2
import io.sentry.o3_2
import io.sentry.y0_2
import java.util.concurrent.Callable

class SetUploadStateCallable(
    val owner: SegmentDaoHost,
    val fileUploadState: UploadStatus,
    val sessionId: String,
) : Callable<Unit> {

    override fun call() {
        val _parentSpan: y0_2? = o3_2.c()
        var _span: y0_2? = null
        if (_parentSpan != null) {
            _span = _parentSpan.A("db.sql.room", "com.rennonix.commondb.room.RecordingSegmentDao")
        }

        // The statement comes from owner's pool; the outer finally returns it whether or not the
        // statement or the _db calls throw.
        val _stmtPool = owner.setUploadStateStatement
        val _db = owner.database
        val _stmt = _stmtPool.a()

        // fileUploadState
        val _tmpState_1 = fileUploadState.name
        if (_tmpState_1 == null) {
            _stmt.W0(1)
        } else {
            _stmt.E(1, _tmpState_1)
        }

        if (sessionId == null) {
            _stmt.W0(2)
        } else {
            _stmt.E(2, sessionId)
        }

        try {
            _db.c()
            try {
                _stmt.L()
                _db.o()
                // Reached only when both calls before it return normally; the inner finally
                // finishes the span either way.
                _span?.c(c6_2.OK)
            }
            finally {
                _db.k()
                _span?.b()
            }
        }
        finally {
            _stmtPool.c(_stmt)
        }
    }
}
