/*
 * Runs one of three Room database jobs chosen by an integer kind, as a Callable handed to Room's
 * coroutine helpers. The receiver is the DAO that owns the database, and the argument is that
 * job's input; call() casts both to the types the kind expects, so a mismatched pair fails with
 * ClassCastException. Each job opens a Sentry child span when a span is active and finishes it in
 * a finally block, so the span closes even when the work throws. The kind 0 query outlives call()
 * and is released by finalize.
 */
package app.nortevia.db;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.db.dao.RecordingSessionConverters;
import app.db.dao.RecordingSessionDaoImpl;
import app.db.dao.RecordingSessionEntity;
import app.videos.metadata.VideoMetadata;
import app.videos.metadata.VideoMetadataDaoImpl;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DaoQueryCallable implements Callable {

    /**
     * Selects the job: 0 reads every post-record action row, 1 inserts a recording session, and
     * any other value reads one video metadata row.
     */
    public final int kind;

    public final Object receiver;

    public final Object argument;

    public DaoQueryCallable(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor;
        int which = this.kind;
        Object arg = this.argument;
        Object target = this.receiver;
        switch (which) {
            case 0:
                PostRecordActionDaoImpl dao = (PostRecordActionDaoImpl) target;
                RoomSQLiteQuery _statement = (RoomSQLiteQuery) arg;
                // Sentry.getSpan returns the active span or null; with no active span the job runs
                // untraced, and span stays null, which every later use checks.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.rennonix.nortevia.db.PostRecordActionDao");
                }
                cursor = DBUtil.query(dao.database, _statement, false);
                try {
                    // Column indexes are looked up once, before any row is read, so a missing
                    // column throws here even for an empty result.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordingSessionId");
                    int actionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action");
                    // The row count only presizes the list; zero rows give an empty list, not
                    // null.
                    ArrayList postRecordActions = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Both id columns go through stringToUuid, and a NULL column passes null
                        // to it; a NULL action stays null.
                        postRecordActions.add(new PostRecordActionEntity(RecordingSessionConverters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex)), RecordingSessionConverters.stringToUuid(cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex)), cursor.isNull(actionIndex) ? null : cursor.getString(actionIndex)));
                    }
                    return postRecordActions;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                }
            case 1:
                RecordingSessionDaoImpl sessionDao = (RecordingSessionDaoImpl) target;
                RecordingSessionEntity entity = (RecordingSessionEntity) arg;
                ISpan sessionParentSpan = Sentry.getSpan();
                ISpan sessionSpan = null;
                if (sessionParentSpan != null) {
                    sessionSpan = sessionParentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSessionDao");
                }
                RoomDatabase roomDatabase = sessionDao.database;
                // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the
                // finally block rolls the insert back.
                roomDatabase.beginTransaction();
                try {
                    sessionDao.insertAdapter.insert(entity);
                    roomDatabase.setTransactionSuccessful();
                    if (sessionSpan != null) {
                        sessionSpan.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    if (sessionSpan != null) {
                        sessionSpan.finish();
                    }
                }
            default:
                RoomSQLiteQuery _statement2 = (RoomSQLiteQuery) arg;
                ISpan metadataParentSpan = Sentry.getSpan();
                ISpan metadataSpan = null;
                if (metadataParentSpan != null) {
                    metadataSpan = metadataParentSpan.startChild("db.sql.room", "com.rennonix.videos.metadata.db.VideosMetadataDao");
                }
                Cursor metadataCursor = DBUtil.query(((VideoMetadataDaoImpl) target).database, _statement2, false);
                VideoMetadata videoMetadata;
                try {
                    int videoIdIndex = CursorUtil.getColumnIndexOrThrow(metadataCursor, "videoId");
                    int offlineIndex = CursorUtil.getColumnIndexOrThrow(metadataCursor, "offline");
                    int metadataIndex = CursorUtil.getColumnIndexOrThrow(metadataCursor, "metadata");
                    // moveToFirst is false for an empty result, so no match yields null; when
                    // several rows match, only the first is read.
                    if (!metadataCursor.moveToFirst()) {
                        videoMetadata = null;
                    } else {
                        // The constructor takes videoId, metadata and then offline; offline is
                        // stored as an integer, so 1 gives true and 0 gives false.
                        videoMetadata = new VideoMetadata(metadataCursor.isNull(videoIdIndex) ? null : metadataCursor.getString(videoIdIndex), metadataCursor.isNull(metadataIndex) ? null : metadataCursor.getString(metadataIndex), metadataCursor.getInt(offlineIndex) != 0);
                    }
                    return videoMetadata;
                } finally {
                    metadataCursor.close();
                    if (metadataSpan != null) {
                        metadataSpan.finish();
                    }
                    // This query serves one run, so it is released once the cursor is closed, even
                    // if reading threw.
                    _statement2.release();
                }
        }
    }

    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // Only kind 0 keeps a query after call() returns, so only it is released here; other kinds
        // fall through to Object.finalize.
        switch (this.kind) {
            case 0:
                ((RoomSQLiteQuery) this.argument).release();
                break;
            case 1:
            default:
                super.finalize();
                break;
        }
    }
}
