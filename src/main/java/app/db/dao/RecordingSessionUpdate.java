/*
 * Runs as a Room callable that binds four strings, executes one statement in a transaction, and
 * reports to Sentry when a span is active. The statement comes from the dao, so its four
 * placeholders must be bucket, path, region and session id in that order for this binding to line
 * up.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes a session's S3 bucket, path and region through the dao's shared segmentInsertAdapter
 * statement in one transaction. The result is always Unit.INSTANCE; a failure surfaces as an
 * exception.
 */
public final class RecordingSessionUpdate implements Callable {
  public final RecordingSessionDaoImpl dao;
  public final String s3Bucket;
  public final String path;
  public final String region;
  public final UUID recordingSessionId;

  public RecordingSessionUpdate(RecordingSessionDaoImpl dao, String s3Bucket, String path,
      String region, UUID recordingSessionId) {
    this.dao = dao;
    this.s3Bucket = s3Bucket;
    this.path = path;
    this.region = region;
    this.recordingSessionId = recordingSessionId;
  }

  @Override
  public final Object call() {
    ISpan _currentSpan = Sentry.getSpan();
    ISpan childSpan = null;
    if (_currentSpan != null) {
      childSpan = _currentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSessionDao");
    }
    final RoomDatabase __db = this.dao.database;
    // The shared statement is released in the outer finally once the transaction has ended.
    final SupportSQLiteStatement _stmt = this.dao.segmentInsertAdapter.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, this.s3Bucket);
    _argIndex = 2;
    _stmt.bindString(_argIndex, this.path);
    _argIndex = 3;
    _stmt.bindString(_argIndex, this.region);
    _argIndex = 4;
    // The UUID goes in as the string form from RecordingSessionConverters, the same form the
    // session queries read back with stringToUuid.
    final String _tmp = RecordingSessionConverters.uuidToString(this.recordingSessionId);
    _stmt.bindString(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        // OK is set only on success; when an exception is thrown the span is still finished in
        // finally, but with no status set.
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
      this.dao.segmentInsertAdapter.release(_stmt);
    }
  }
}
