/*
 * Implements the file upload session DAO on Room: every write runs a Callable through
 * CoroutinesRoom.execute with the transaction flag set, and every read binds a RoomSQLiteQuery and
 * hands it to a helper callable with a CancellationSignal. The constructor builds one shared
 * statement or insert adapter per write, all on the same RoomDatabase. stateToString turns an
 * upload state into the text kept in the state column, and stringToState turns that text back into
 * a state. Session UUIDs are stored as strings from RecordingSessionConverters. The inline write
 * callables each open an optional Sentry child span, bind their values, run one statement in a
 * transaction and then release the statement.
 */
package app.db.dao;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;


import app.commondb.dao.DaoQueryCallable;
import app.commondb.dao.PendingQueryCallable;
import app.commondb.dao.SharedDeleteUpdateStatement;


import androidx.room.CoroutinesRoom;
import java.util.List;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.nortevia.db.RoomCallable;
import app.nortevia.db.RoomQueryCallable;
import app.nortevia.db.RoomTaskCallable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FileUploadSessionDaoImpl implements FileUploadDao {
  /**
   * Every statement, adapter and query built by this dao targets this database.
   */
  public final RoomDatabase database;

  public final SessionInsertAdapter insertAdapter;

  public final UploadSessionStatement updateVideoIdStatement;

  public final UploadSessionStatement updateTitleStatement;

  public final SharedDeleteUpdateStatement updateUploadStateStatement;

  public final UploadStateStatement updateSizeStatement;

  public final SessionStatement deleteSessionStatement;

  public FileUploadSessionDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new SessionInsertAdapter(this, database, 0);
    // Kind 4 selects "UPDATE FileUploadSession SET transferId = ? WHERE fileUploadSessionId = ?".
    this.updateVideoIdStatement = new UploadSessionStatement(database, 4);
    // Kind 0 selects the UPDATE of a session's title by session id, with the title as the first
    // placeholder.
    this.updateTitleStatement = new UploadSessionStatement(database, 0);
    this.updateUploadStateStatement = new SharedDeleteUpdateStatement(database, 1);
    // Kind 0 of UploadStateStatement updates fileUploadSessionUploadState for one session id.
    this.updateSizeStatement = new UploadStateStatement(database, 0);
    // Kind 0 of SessionStatement deletes one FileUploadSession row by id.
    this.deleteSessionStatement = new SessionStatement(database, 0);
  }

  /**
   * Maps each of the six upload states to its constant name, which is the exact text kept in
   * fileUploadSessionUploadState. A null state throws NullPointerException at the switch, and the
   * default case throws IllegalArgumentException for any constant not listed, so a new state needs
   * a case here and in stringToState.
   */
  public static String stateToString(FileUploadState state) {
    FileUploadState _tmp = state;
    switch (_tmp) {
      case NOT_STARTED : {
        return "NOT_STARTED";
      }
      case IN_PROGRESS : {
        return "IN_PROGRESS";
      }
      case COMPLETED : {
        return "COMPLETED";
      }
      case FAILED : {
        return "FAILED";
      }
      case PERMANENTLY_FAILED : {
        return "PERMANENTLY_FAILED";
      }
      case CANCELLED : {
        return "CANCELLED";
      }
      default : {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + state);
      }
    }
  }

  /**
   * Inverse of stateToString: the text must equal a constant name exactly, so "completed" or any
   * unknown value throws IllegalArgumentException, and null throws NullPointerException from the
   * string switch.
   */
  public static FileUploadState stringToState(FileUploadSessionDaoImpl dao, String value) {
    String _tmp = value;
    switch (_tmp) {
      case "NOT_STARTED" : {
        return FileUploadState.NOT_STARTED;
      }
      case "IN_PROGRESS" : {
        return FileUploadState.IN_PROGRESS;
      }
      case "COMPLETED" : {
        return FileUploadState.COMPLETED;
      }
      case "FAILED" : {
        return FileUploadState.FAILED;
      }
      case "PERMANENTLY_FAILED" : {
        return FileUploadState.PERMANENTLY_FAILED;
      }
      case "CANCELLED" : {
        return FileUploadState.CANCELLED;
      }
      default : {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  @Override
  public final Object upsertFileUploadSession(
      final FileUploadSessionEntity fileUploadSession,
      final Continuation<? super Unit> continuation) {
    // true makes Room run the callable in a transaction; the upsert itself is done by
    // DaoQueryCallable kind 1 with this dao and the entity.
    return CoroutinesRoom.execute(database, true, new DaoQueryCallable(this, 1,
        fileUploadSession), continuation);
  }

  @Override
  public final Object getFileUploadSession(final UUID fileUploadSessionId,
      final Continuation<? super FileUploadSessionEntity> continuation) {
    final String _sql = "SELECT * FROM FileUploadSession WHERE fileUploadSessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound in the string form from RecordingSessionConverters, which must match the
    // form the ids were written in.
    final String _tmp = RecordingSessionConverters.uuidToString(fileUploadSessionId);
    _statement.bindString(_argIndex, _tmp);
    // A fresh signal per call lets Room cancel the query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false,
        _cancellationSignal, new RoomCallable(this, 1, _statement), continuation);
  }

  @Override
  public final Object insertFileUploadSessions(
      final Continuation<? super List<FileUploadSessionEntity>> continuation) {
    // Only reads: it returns every session whose stored state differs from COMPLETED, so FAILED,
    // CANCELLED and the other states are included; a row whose state column is NULL never matches
    // <> and is left out.
    final String _sql = "SELECT * FROM FileUploadSession WHERE fileUploadSessionUploadState <> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The COMPLETED text comes from stateToString, so it is the same text the writes store.
    final String _tmp = stateToString(FileUploadState.COMPLETED);
    _statement.bindString(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false,
        _cancellationSignal, new RoomQueryCallable(this, 1, _statement), continuation);
  }

  @Override
  public final Object updateFileUploadState(final String title, final UUID sessionId,
      final Continuation<? super Unit> continuation) {
    // title fills the first placeholder of updateTitleStatement, as NULL when absent, and the
    // session id string fills the second.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The child span exists only when a Sentry span is active; its status is set to OK only
        // after the update succeeds, while finish runs on every path.
        ISpan _currentSpan = Sentry.getSpan();
        ISpan childSpan = null;
        if (_currentSpan != null) {
          childSpan = _currentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.FileUploadSessionDao");
        }
        final RoomDatabase __db = FileUploadSessionDaoImpl.this.database;
        // acquire can hand back the single shared compiled statement, so it is released in the
        // outer finally, after the transaction has ended.
        final SupportSQLiteStatement _stmt = updateTitleStatement.acquire();
        int _argIndex = 1;
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, title);
        }
        _argIndex = 2;
        final String _tmp = RecordingSessionConverters.uuidToString(sessionId);
        _stmt.bindString(_argIndex, _tmp);
        try {
          __db.beginTransaction();
          try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // update back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (childSpan != null) {
              childSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (childSpan != null) {
              childSpan.finish();
            }
          }
        } finally {
          updateTitleStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final Object updateFileUploadStateById(final FileUploadState state,
      final UUID sessionId, final Continuation<? super Unit> continuation) {
    // StateUpdateCallable, given this dao, the state, the session id and kind 0, does the write
    // inside Room's transaction.
    return CoroutinesRoom.execute(database, true, new StateUpdateCallable(this,
        state, sessionId, 0), continuation);
  }

  /**
   * Binds totalBytes, uploadedBytes, then the session id into updateUploadStateStatement. The
   * three positions must match that statement's placeholders.
   */
  @Override
  public final Object updateUploadProgress(final long uploadedBytes,
      final long totalBytes, final UUID sessionId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan childSpan = null;
        if (_currentSpan != null) {
          childSpan = _currentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.FileUploadSessionDao");
        }
        final RoomDatabase __db = FileUploadSessionDaoImpl.this.database;
        final SupportSQLiteStatement _stmt = updateUploadStateStatement.acquire();
        int _argIndex = 1;
        // Byte counts are bound as 64-bit integers, so sizes past the int range are kept whole.
        _stmt.bindLong(_argIndex, totalBytes);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uploadedBytes);
        _argIndex = 3;
        final String _tmp = RecordingSessionConverters.uuidToString(sessionId);
        _stmt.bindString(_argIndex, _tmp);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (childSpan != null) {
              childSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (childSpan != null) {
              childSpan.finish();
            }
          }
        } finally {
          updateUploadStateStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final Object updateFileUploadResult(final UUID sessionId,
      final Continuation<? super Unit> continuation) {
    // PendingQueryCallable kind 1 does the work with this dao and the session id, inside a
    // transaction.
    return CoroutinesRoom.execute(database, true, new PendingQueryCallable(this, 1, sessionId), continuation);
  }

  @Override
  public final Object updateRetryCount(final int count, final UUID sessionId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan childSpan = null;
        if (_currentSpan != null) {
          childSpan = _currentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.FileUploadSessionDao");
        }
        final RoomDatabase __db = FileUploadSessionDaoImpl.this.database;
        // count fills the first placeholder of the kind-4 statement and the session id string
        // fills the second.
        final SupportSQLiteStatement _stmt = updateVideoIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, count);
        _argIndex = 2;
        final String _tmp = RecordingSessionConverters.uuidToString(sessionId);
        _stmt.bindString(_argIndex, _tmp);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (childSpan != null) {
              childSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (childSpan != null) {
              childSpan.finish();
            }
          }
        } finally {
          updateVideoIdStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The flow is tied to the FileUploadSession table alone. Its filter matches
   * insertFileUploadSessions, so both leave out only COMPLETED sessions.
   */
  @Override
  public final Flow<List<FileUploadSessionEntity>> observeFileUploadSessions() {
    final String _sql = "SELECT * FROM FileUploadSession WHERE fileUploadSessionUploadState <> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = stateToString(FileUploadState.COMPLETED);
    _statement.bindString(_argIndex, _tmp);
    final String[] _tableNames = new String[]{"FileUploadSession"};
    // createFlow re-runs the query and emits a new list whenever Room reports a change to
    // FileUploadSession; false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, _tableNames, new RoomTaskCallable(this, 1, _statement));
  }
}
