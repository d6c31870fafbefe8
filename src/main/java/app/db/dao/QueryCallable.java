/*
 * Runs one of two prepared Room queries, chosen by kind, and turns the cursor into objects. Kind 0
 * reads recording sessions through RecordingSessionDaoImpl, gathers their ids, has the dao load
 * each id's segment list, and pairs every session row with its segments. Every other kind reads at
 * most one PersistedReactions row through PersistedReactionsDao_Impl. Both paths wrap the work in
 * an optional Sentry child span and close the cursor in finally. Kind 0 leaves the query to
 * finalize, while the other kinds release it at the end of call.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;


import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Callable;

import reactions.PersistedReactions;
import reactions.dao.PersistedReactionsDao_Impl;

public final class QueryCallable implements Callable {
  /**
   * 0 selects the recording session query and any other value the reaction query; finalize
   * switches on the same value.
   */
  public final int kind;
  /**
   * The dao that built this callable, cast to RecordingSessionDaoImpl or
   * PersistedReactionsDao_Impl by kind, so a mismatched pair throws ClassCastException.
   */
  public final Object source;
  public final RoomSQLiteQuery statement;

  /**
   * Unlike the other callables in this package, the statement comes before kind in the argument
   * list.
   */
  public QueryCallable(Object source, RoomSQLiteQuery statement, int kind) {
    this.kind = kind;
    this.source = source;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0: {
        final RecordingSessionDaoImpl dao = (RecordingSessionDaoImpl) this.source;
        ISpan _currentSpan = Sentry.getSpan();
        ISpan childSpan = null;
        if (_currentSpan != null) {
          childSpan = _currentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSessionDao");
        }
        final Cursor _cursor = DBUtil.query(dao.database, this.statement, true);
        try {
          // Each column index is looked up by name once, and getColumnIndexOrThrow fails at once
          // if the SELECT lacks any expected column.
          final int _cursorIndexOfRecordingSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingSessionId");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfRecordingState = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingState");
          final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingSessionUploadState");
          final int _cursorIndexOfRecordingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingDuration");
          final int _cursorIndexOfRecordingResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingResolution");
          final int _cursorIndexOfRecordingType = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingType");
          final int _cursorIndexOfCredentialType = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingCredentialType");
          final int _cursorIndexOfTdpBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "tdpBucket");
          final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfActivationId = CursorUtil.getColumnIndexOrThrow(_cursor, "activationId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfWorkspaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceType");
          final int _cursorIndexOfS3Bucket = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Bucket");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          // Collect the session ids first so their segments can be loaded in one pass.
          final HashMap<String, ArrayList<RecordingSegmentEntity>> _collectionSegments = new HashMap<>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfRecordingSessionId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfRecordingSessionId);
            }
            // Null ids are skipped and a repeated id keeps its first list, so each distinct
            // session id maps to exactly one empty list before fetchRecordingSegments runs.
            if (_tmpKey != null && !_collectionSegments.containsKey(_tmpKey)) {
              _collectionSegments.put(_tmpKey, new ArrayList<>());
            }
          }
          // Rewinds to before the first row so the second loop starts again at row 0; without it
          // the second loop would see no rows.
          _cursor.moveToPosition(-1);
          // The map is passed by reference; segment lists are read back from it below by session
          // id.
          dao.fetchRecordingSegments(_collectionSegments);
          // Sized to the row count, since each row yields exactly one result.
          final ArrayList<RecordingSessionWithSegments> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // isNull is checked before every read, so a NULL text column reaches its converter as
            // null and a NULL duration stays null instead of becoming a number.
            final UUID _tmpRecordingSessionId = RecordingSessionConverters.stringToUuid(
                _cursor.isNull(_cursorIndexOfRecordingSessionId) ? null : _cursor.getString(_cursorIndexOfRecordingSessionId));
            final String _tmpVideoId = _cursor.isNull(_cursorIndexOfVideoId) ? null : _cursor.getString(_cursorIndexOfVideoId);
            final RecordingState _tmpRecordingState = RecordingSessionConverters.toRecordingState(
                _cursor.isNull(_cursorIndexOfRecordingState) ? null : _cursor.getString(_cursorIndexOfRecordingState));
            final RecordingUploadState _tmpUploadState = RecordingSessionConverters.toUploadState(
                _cursor.isNull(_cursorIndexOfUploadState) ? null : _cursor.getString(_cursorIndexOfUploadState));
            final Long _tmpRecordingDuration = _cursor.isNull(_cursorIndexOfRecordingDuration)
                ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRecordingDuration));
            final Resolution _tmpResolution = RecordingSessionConverters.toResolution(
                _cursor.isNull(_cursorIndexOfRecordingResolution) ? null : _cursor.getString(_cursorIndexOfRecordingResolution));
            final RecordingType _tmpRecordingType = RecordingSessionConverters.toRecordingType(
                _cursor.isNull(_cursorIndexOfRecordingType) ? null : _cursor.getString(_cursorIndexOfRecordingType));
            final CredentialType _tmpCredentialType = RecordingSessionConverters.toCredentialType(
                _cursor.isNull(_cursorIndexOfCredentialType) ? null : _cursor.getString(_cursorIndexOfCredentialType));
            final TdpCredential _tmpTdp;
            // The TDP credential is null only when all six of its columns are NULL; one non-null
            // column, for example only hostname, yields a TdpCredential with the other five fields
            // null. recordingCredentialType is read separately and takes no part in this test.
            if (_cursor.isNull(_cursorIndexOfTdpBucket) && _cursor.isNull(_cursorIndexOfHostname)
                && _cursor.isNull(_cursorIndexOfSiteId) && _cursor.isNull(_cursorIndexOfActivationId)
                && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWorkspaceType)) {
              _tmpTdp = null;
            } else {
              final String _tmpTdpBucket = _cursor.isNull(_cursorIndexOfTdpBucket) ? null : _cursor.getString(_cursorIndexOfTdpBucket);
              final String _tmpHostname = _cursor.isNull(_cursorIndexOfHostname) ? null : _cursor.getString(_cursorIndexOfHostname);
              final String _tmpSiteId = _cursor.isNull(_cursorIndexOfSiteId) ? null : _cursor.getString(_cursorIndexOfSiteId);
              final String _tmpActivationId = _cursor.isNull(_cursorIndexOfActivationId) ? null : _cursor.getString(_cursorIndexOfActivationId);
              final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
              final String _tmpWorkspaceType = _cursor.isNull(_cursorIndexOfWorkspaceType) ? null : _cursor.getString(_cursorIndexOfWorkspaceType);
              _tmpTdp = new TdpCredential(_tmpTdpBucket, _tmpHostname, _tmpSiteId, _tmpActivationId, _tmpUrl, _tmpWorkspaceType);
            }
            final S3Credential _tmpS3;
            // Same rule for S3: bucket, path and region all NULL give null, otherwise a credential
            // is built with the missing parts null.
            if (_cursor.isNull(_cursorIndexOfS3Bucket) && _cursor.isNull(_cursorIndexOfPath)
                && _cursor.isNull(_cursorIndexOfRegion)) {
              _tmpS3 = null;
            } else {
              final String _tmpS3Bucket;
              if (_cursor.isNull(_cursorIndexOfS3Bucket)) {
                _tmpS3Bucket = null;
              } else {
                _tmpS3Bucket = _cursor.getString(_cursorIndexOfS3Bucket);
              }
              final String _tmpPath;
              if (_cursor.isNull(_cursorIndexOfPath)) {
                _tmpPath = null;
              } else {
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
              }
              final String _tmpRegion;
              if (_cursor.isNull(_cursorIndexOfRegion)) {
                _tmpRegion = null;
              } else {
                _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
              }
              _tmpS3 = new S3Credential(_tmpS3Bucket, _tmpPath, _tmpRegion);
            }
            final RecordingSessionEntity _tmpSession = new RecordingSessionEntity(_tmpRecordingSessionId,
                _tmpVideoId, _tmpRecordingState, _tmpUploadState, _tmpRecordingDuration, _tmpResolution,
                _tmpRecordingType, _tmpCredentialType, _tmpTdp, _tmpS3);
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfRecordingSessionId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfRecordingSessionId);
            }
            final ArrayList<RecordingSegmentEntity> _tmpSegments =
                _tmpKey_1 != null ? _collectionSegments.get(_tmpKey_1) : new ArrayList<>();
            _result.add(new RecordingSessionWithSegments(_tmpSession, _tmpSegments));
          }
          return _result;
        } finally {
          _cursor.close();
          if (childSpan != null) {
            childSpan.finish();
          }
        }
      }
      default: {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan childSpan = null;
        if (_currentSpan != null) {
          childSpan = _currentSpan.startChild("db.sql.room", "com.rennonix.reactions.db.PersistedReactionsDao");
        }
        final androidx.room.RoomDatabase __db = ((PersistedReactionsDao_Impl) this.source).database;
        final Cursor _cursor =
            DBUtil.query(__db, this.statement, false);
        try {
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "offline");
          final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions");
          final PersistedReactions _result;
          // Only the first row is read; with no rows the result is null, and any further rows are
          // ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            final boolean _tmpOffline;
            final int _tmp;
            // offline is read as an int and becomes true for any non-zero value, for example 2
            // gives true.
            _tmp = _cursor.getInt(_cursorIndexOfOffline);
            _tmpOffline = _tmp != 0;
            final String _tmpReactions;
            if (_cursor.isNull(_cursorIndexOfReactions)) {
              _tmpReactions = null;
            } else {
              _tmpReactions = _cursor.getString(_cursorIndexOfReactions);
            }
            // The constructor takes video id, reactions, then offline, which is not the column
            // order above.
            _result = new PersistedReactions(_tmpVideoId,_tmpReactions,_tmpOffline);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (childSpan != null) {
            childSpan.finish();
          }
          // Released after the cursor closes and the span ends, so this query object must not be
          // run again.
          this.statement.release();
        }
      }
    }
  }

  // The recording session query is released only once this callable is collected.
  @Override
  public void finalize() throws Throwable {
    // Kind 0 releases the query here because its call never does; other kinds released it in call
    // and defer to Object.finalize.
    switch (kind) {
      case 0:
        statement.release();
        return;
      default:
        super.finalize();
        return;
    }
  }
}
