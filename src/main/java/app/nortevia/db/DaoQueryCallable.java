package app.nortevia.db;

import android.database.Cursor;

import a7.a_2;
import a7.b_2;

import androidx.room.p_2;
import androidx.room.r_2;

import app.db.dao.RecordingSessionConverters;
import app.db.dao.RecordingSessionDaoImpl;
import app.db.dao.RecordingSessionEntity;
import app.videos.metadata.VideoMetadata;
import app.videos.metadata.VideoMetadataDaoImpl;

import io.sentry.c6_2;
import io.sentry.o3_2;
import io.sentry.y0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import oh.d0_2;

/**
 * Runs one Room DAO operation chosen by kind. The receiver is the DAO and the argument is its
 * statement or entity. Kind 0 lists post-record actions, kind 1 inserts a recording session, and
 * any other kind loads one video metadata row.
 */
public final class DaoQueryCallable implements Callable {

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
                r_2 _statement = (r_2) arg;
                // When no span is active, span stays null and every span call below is skipped.
                y0_2 parentSpan = o3_2.c();
                y0_2 span = null;
                if (parentSpan != null) {
                    span = parentSpan.A("db.sql.room", "com.rennonix.nortevia.db.PostRecordActionDao");
                }
                // Kind 0 does not release its statement after reading. The same callable and
                // statement can run again, and finalize releases the statement instead.
                cursor = b_2.b(dao.database, _statement, false);
                try {
                    // Columns are found by name, so the column order of the result set does not
                    // matter.
                    int idIndex = a_2.b(cursor, "id");
                    int sessionIdIndex = a_2.b(cursor, "recordingSessionId");
                    int actionIndex = a_2.b(cursor, "action");
                    ArrayList postRecordActions = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        postRecordActions.add(new PostRecordAction(RecordingSessionConverters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex)), RecordingSessionConverters.stringToUuid(cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex)), cursor.isNull(actionIndex) ? null : cursor.getString(actionIndex)));
                    }
                    return postRecordActions;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.b();
                    }
                }
            case 1:
                RecordingSessionDaoImpl sessionDao = (RecordingSessionDaoImpl) target;
                RecordingSessionEntity entity = (RecordingSessionEntity) arg;
                y0_2 sessionParentSpan = o3_2.c();
                y0_2 sessionSpan = null;
                if (sessionParentSpan != null) {
                    sessionSpan = sessionParentSpan.A("db.sql.room", "com.rennonix.commondb.room.RecordingSessionDao");
                }
                p_2 roomDatabase = sessionDao.database;
                // Begin, mark successful, end. If the insert throws, the transaction ends without
                // being marked successful and the span never gets OK status. The span is finished
                // either way.
                roomDatabase.c();
                try {
                    sessionDao.insertAdapter.e(entity);
                    roomDatabase.o();
                    if (sessionSpan != null) {
                        sessionSpan.c(c6_2.OK);
                    }
                    return d0_2.a;
                } finally {
                    roomDatabase.k();
                    if (sessionSpan != null) {
                        sessionSpan.b();
                    }
                }
            default:
                r_2 _statement2 = (r_2) arg;
                y0_2 metadataParentSpan = o3_2.c();
                y0_2 metadataSpan = null;
                if (metadataParentSpan != null) {
                    metadataSpan = metadataParentSpan.A("db.sql.room", "com.rennonix.videos.metadata.db.VideosMetadataDao");
                }
                Cursor metadataCursor = b_2.b(((VideoMetadataDaoImpl) target).database, _statement2, false);
                VideoMetadata videoMetadata;
                try {
                    int videoIdIndex = a_2.b(metadataCursor, "videoId");
                    int offlineIndex = a_2.b(metadataCursor, "offline");
                    int metadataIndex = a_2.b(metadataCursor, "metadata");
                    // An empty result gives null, not an object.
                    if (!metadataCursor.moveToFirst()) {
                        videoMetadata = null;
                    } else {
                        // The constructor takes metadata before offline, unlike the column lookup
                        // order. Offline is stored as an integer, and any nonzero value reads as
                        // true.
                        videoMetadata = new VideoMetadata(metadataCursor.isNull(videoIdIndex) ? null : metadataCursor.getString(videoIdIndex), metadataCursor.isNull(metadataIndex) ? null : metadataCursor.getString(metadataIndex), metadataCursor.getInt(offlineIndex) != 0);
                    }
                    return videoMetadata;
                } finally {
                    metadataCursor.close();
                    if (metadataSpan != null) {
                        metadataSpan.b();
                    }
                    // Unlike kind 0, this statement serves one run and is released here.
                    _statement2.I();
                }
        }
    }

    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // Only kind 0 keeps its statement past call(), so only kind 0 releases it here.
        switch (this.kind) {
            case 0:
                ((r_2) this.argument).I();
                break;
            case 1:
            default:
                super.finalize();
                break;
        }
    }
}
