/*
 * Runs one of three Room database jobs on the caller's thread, chosen by kind: insert a pending
 * comment, read recording sessions with their segments, or insert a user. Both inserts use the
 * same pattern: an insert adapter runs inside a transaction, and the result is Kotlin's Unit. The
 * read walks a cursor twice. The first pass gathers session ids, and the second builds one
 * RecordingSessionWithSegments per row. Every branch opens a Sentry child span only when a span is
 * already active, and finishes it in a finally block. The kind 1 query is not released in call;
 * finalize releases it instead.
 */
package app.commondb.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.db.dao.CredentialType;
import app.db.dao.RecordingSegmentEntity;
import app.db.dao.RecordingSessionConverters;
import app.db.dao.RecordingSessionDaoImpl;
import app.db.dao.RecordingSessionEntity;
import app.db.dao.RecordingSessionWithSegments;
import app.db.dao.RecordingState;
import app.db.dao.RecordingType;
import app.db.dao.RecordingUploadState;
import app.db.dao.Resolution;
import app.db.dao.S3Credential;
import app.db.dao.TdpCredential;
import app.db.dao.UserDao;
import app.db.dao.UserEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DaoCallable implements Callable {
    // 0 inserts a pending comment, 1 loads recording sessions, otherwise inserts a user.
    public final int kind;
    /**
     * Cast in call to PendingCommentDao_Impl for kind 0, RecordingSessionDaoImpl for kind 1 and
     * UserDao otherwise, so a kind that does not match the object fails with ClassCastException.
     */
    public final Object dao;
    /**
     * The entity to insert for kind 0 and the default kind, or the RoomSQLiteQuery to run for kind
     * 1.
     */
    public final Object argument;

    /**
     * Nothing is checked here; a mismatch between kind and the dao or argument types only shows up
     * when call runs.
     */
    public DaoCallable(Object dao, int kind, Object argument) {
        this.kind = kind;
        this.dao = dao;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ArrayList arrayList;
        switch (this.kind) {
            case 0: {
                PendingCommentDao_Impl pendingCommentDao_Impl = (PendingCommentDao_Impl) this.dao;
                PendingCommentEntity pendingCommentEntity = (PendingCommentEntity) this.argument;
                ISpan parentSpan = Sentry.getSpan();
                // With no active parent span, span stays null and every later span call is
                // skipped, so the database work runs untraced.
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.rennonix.comments.db.PendingCommentDao") : null;
                RoomDatabase database = pendingCommentDao_Impl.database;
                // setTransactionSuccessful runs only after the insert returns, so if the insert
                // throws, endTransaction in the finally block rolls back and the span finishes
                // without an OK status.
                database.beginTransaction();
                try {
                    pendingCommentDao_Impl.insertAdapter.insert(pendingCommentEntity);
                    database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
            case 1: {
                RecordingSessionDaoImpl recordingSessionDaoImpl = (RecordingSessionDaoImpl) this.dao;
                RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSessionDao") : null;
                // The cursor is read twice below, so it must be able to rewind; it is closed only
                // in the finally block.
                Cursor cursor = DBUtil.query(recordingSessionDaoImpl.database, query, true, null);
                try {
                    // Each lookup throws if the column is missing from the result; because it sits
                    // inside the try, the cursor is still closed and the span finished.
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordingSessionId");
                    int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordingState");
                    int uploadStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordingSessionUploadState");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordingDuration");
                    int resolutionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordingResolution");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordingType");
                    int credentialTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordingCredentialType");
                    int tdpBucketIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tdpBucket");
                    int hostnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hostname");
                    int siteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "siteId");
                    int activationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activationId");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int workspaceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceType");
                    int s3BucketIndex = CursorUtil.getColumnIndexOrThrow(cursor, "s3Bucket");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
                    // Maps a session id string to the segment list attached to every row with that
                    // id.
                    HashMap<String, ArrayList<RecordingSegmentEntity>> hashMap = new HashMap<>();
                    // First pass: collect session ids so their segments can be loaded in one go.
                    while (cursor.moveToNext()) {
                        String sessionKey = cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex);
                        // Rows with a null id get no entry, and a repeated id keeps the list made
                        // for its first row.
                        if (sessionKey != null && !hashMap.containsKey(sessionKey)) {
                            hashMap.put(sessionKey, new ArrayList<>());
                        }
                    }
                    // Rewinds to before the first row so that the second loop's moveToNext lands
                    // on row 0 again.
                    cursor.moveToPosition(-1);
                    // Receives the map filled with empty lists; whatever those lists hold
                    // afterwards is what the sessions below carry.
                    recordingSessionDaoImpl.fetchRecordingSegments(hashMap);
                    // Presized to the row count, because the second pass adds exactly one element
                    // per row.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UUID sessionUuid = RecordingSessionConverters.stringToUuid(cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex));
                        String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                        RecordingState recordingState = RecordingSessionConverters.toRecordingState(cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex));
                        RecordingUploadState uploadState = RecordingSessionConverters.toUploadState(cursor.isNull(uploadStateIndex) ? null : cursor.getString(uploadStateIndex));
                        Long duration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                        Resolution resolution = RecordingSessionConverters.toResolution(cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex));
                        RecordingType recordingType = RecordingSessionConverters.toRecordingType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                        CredentialType credentialType = RecordingSessionConverters.toCredentialType(cursor.isNull(credentialTypeIndex) ? null : cursor.getString(credentialTypeIndex));
                        // The credential is null only when all six TDP columns are null; otherwise
                        // each null column becomes a null field, e.g. only hostname "h" set gives
                        // TdpCredential(null, "h", null, null, null, null).
                        TdpCredential tdpCredential = cursor.isNull(tdpBucketIndex) && cursor.isNull(hostnameIndex) && cursor.isNull(siteIdIndex) && cursor.isNull(activationIdIndex) && cursor.isNull(urlIndex) && cursor.isNull(workspaceTypeIndex) ? null : new TdpCredential(cursor.isNull(tdpBucketIndex) ? null : cursor.getString(tdpBucketIndex), cursor.isNull(hostnameIndex) ? null : cursor.getString(hostnameIndex), cursor.isNull(siteIdIndex) ? null : cursor.getString(siteIdIndex), cursor.isNull(activationIdIndex) ? null : cursor.getString(activationIdIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.isNull(workspaceTypeIndex) ? null : cursor.getString(workspaceTypeIndex));
                        // S3Credential follows the same rule over its three columns: null only if
                        // s3Bucket, path and region are all null.
                        RecordingSessionEntity recordingSessionEntity = new RecordingSessionEntity(sessionUuid, videoId, recordingState, uploadState, duration, resolution, recordingType, credentialType, tdpCredential, cursor.isNull(s3BucketIndex) && cursor.isNull(pathIndex) && cursor.isNull(regionIndex) ? null : new S3Credential(cursor.isNull(s3BucketIndex) ? null : cursor.getString(s3BucketIndex), cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex), cursor.isNull(regionIndex) ? null : cursor.getString(regionIndex)));
                        String sessionId = cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex);
                        // Rows sharing an id get the same list object from the map; a row with a
                        // null id gets its own new empty list.
                        arrayList.add(new RecordingSessionWithSegments(recordingSessionEntity, sessionId != null ? hashMap.get(sessionId) : new ArrayList()));
                    }
                } finally {
                    // This branch sets no span status before finishing, unlike the two insert
                    // branches.
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                }
                return arrayList;
            }
            // Same transaction and span pattern as kind 0, but it inserts a UserEntity through the
            // UserDao's adapter.
            default: {
                UserDao userDao = (UserDao) this.dao;
                UserEntity userEntity = (UserEntity) this.argument;
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.UserDao") : null;
                RoomDatabase database = userDao.database;
                database.beginTransaction();
                try {
                    userDao.insertAdapter.insert(userEntity);
                    database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }
    }

    /**
     * For kind 1, the query is handed back to Room's pool when the callable is finalized, not when
     * call finishes; other kinds defer to Object.finalize.
     */
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 1:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
