/*
 * Runs one UPDATE of a state column for either DAO, binding the new state to parameter 1 and the
 * id string to parameter 2. The statement comes from a shared field of owner and is released in
 * the outer finally, so it returns to the pool even when the update throws. The write commits only
 * if setTransactionSuccessful is reached before endTransaction.
 */
package app.db.dao

import io.sentry.Sentry
import io.sentry.SpanStatus
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Serves two DAOs, selected by kind: 0 updates a file upload session through a FileUploadSessionDaoImpl,
 * and any other value updates a recording session's state. owner and newState must match the
 * chosen branch, or the casts throw ClassCastException.
 */
class StateUpdateCallable(
    val owner: Any,
    val newState: Enum<*>,
    val recordingSessionId: UUID,
    val kind: Int
) : Callable<Unit> {
    override fun call(): Unit {
        when (kind) {
            // Only 0 takes this branch; 1 and every other value fall through to the
            // recording-session branch.
            0 -> {
                val fileUploadDaoImpl = owner as FileUploadSessionDaoImpl
                val _innerSpan =
                    Sentry.getSpan()?.startChild("db.sql.room", "com.rennonix.commondb.room.FileUploadSessionDao")
                val _stmt = fileUploadDaoImpl.updateSizeStatement.acquire()
                var _argIndex = 1
                // File states are converted by FileUploadSessionDaoImpl.stateToString rather than by
                // name.
                val _tmpStatus = FileUploadSessionDaoImpl.stateToString(newState as FileUploadState)
                _stmt.bindString(_argIndex, _tmpStatus)
                _argIndex = 2
                // The file session id is converted with the recording-session UUID converter,
                // which gives the same plain UUID string.
                _stmt.bindString(_argIndex, RecordingSessionConverters.uuidToString(recordingSessionId))
                try {
                    fileUploadDaoImpl.database.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        fileUploadDaoImpl.database.setTransactionSuccessful()
                        // OK is recorded only after the update succeeds; on an exception the span
                        // is finished without it.
                        _innerSpan?.setStatus(SpanStatus.OK)
                    } finally {
                        fileUploadDaoImpl.database.endTransaction()
                        _innerSpan?.finish()
                    }
                } finally {
                    fileUploadDaoImpl.updateSizeStatement.release(_stmt)
                }
            }

            else -> {
                val recordingSessionDaoImpl = owner as RecordingSessionDaoImpl
                val _innerSpan =
                    Sentry.getSpan()?.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSessionDao")
                // RecordingSessionDaoImpl documents segmentUpdateAdapter as the statement that
                // sets recordingState, so the state name fills its first placeholder.
                val _stmt = recordingSessionDaoImpl.segmentUpdateAdapter.acquire()
                // The state is stored as the constant's name, such as IN_PROGRESS. This matches
                // how observeActiveSessions queries it and how
                // RecordingSessionConverters.toRecordingState reads it back with valueOf.
                val _tmp: String? = (newState as RecordingState).name
                if (_tmp == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindString(1, _tmp)
                }
                _stmt.bindString(2, RecordingSessionConverters.uuidToString(recordingSessionId))
                try {
                    recordingSessionDaoImpl.database.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        recordingSessionDaoImpl.database.setTransactionSuccessful()
                        _innerSpan?.setStatus(SpanStatus.OK)
                    } finally {
                        recordingSessionDaoImpl.database.endTransaction()
                        _innerSpan?.finish()
                    }
                } finally {
                    // Released even if beginTransaction or the update throws.
                    recordingSessionDaoImpl.segmentUpdateAdapter.release(_stmt)
                }
            }
        }
    }
}
