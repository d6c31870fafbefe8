/*
 * Runs one of four Room jobs chosen by an integer kind. Kind 0 lists post-record actions for a
 * bound query. Kind 1 runs a shared update or delete statement, bound to a recording session id,
 * inside a transaction. Kind 2 reads at most one recording session with its optional credentials,
 * and any other kind lists video metadata rows. The receiver supplies the database, and the
 * argument supplies the job's input; call() casts both to what the kind needs. Every job traces
 * itself with a Sentry child span when one is active and finishes it in a finally block. Kind 0
 * releases its query at the end of call(), while kinds 2 and 3 leave that to finalize.
 */
package app.nortevia.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.dao.SegmentDaoHost;
import app.db.dao.RecordingSessionConverters;
import app.db.dao.RecordingSessionDaoImpl;
import app.db.dao.RecordingSessionEntity;
import app.db.dao.RecordingUploadState;
import app.db.dao.RecordingState;
import app.db.dao.RecordingType;
import app.db.dao.CredentialType;
import app.db.dao.Resolution;
import app.db.dao.S3Credential;
import app.db.dao.TdpCredential;
import app.videos.metadata.VideoMetadata;
import app.videos.metadata.VideoMetadataDaoImpl;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class RecordingDaoQueryCallable implements Callable {

    /**
     * Selects the job in call(); finalize also reads it to decide whether the argument is a query
     * to release.
     */
    public final int kind;

    public final Object receiver;

    public final Object argument;

    public RecordingDaoQueryCallable(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ArrayList videoMetadataList;
        RecordingSessionEntity recordingSession;
        int which = this.kind;
        Object arg = this.argument;
        Object target = this.receiver;
        switch (which) {
            case 0:
                RoomSQLiteQuery _statement = (RoomSQLiteQuery) arg;
                PostRecordActionDaoImpl dao = (PostRecordActionDaoImpl) target;
                // With no active Sentry span the job runs untraced; span stays null, and every use
                // below is guarded.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.rennonix.nortevia.db.PostRecordActionDao");
                }
                Cursor cursor = DBUtil.query(dao.database, _statement, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int actionSessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recordingSessionId");
                    int actionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action");
                    // getCount only presizes the list; zero rows give an empty list.
                    ArrayList postRecordActions = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each row becomes one entity: both id columns are parsed by stringToUuid,
                        // with a NULL column passed as null, and action is copied as text or null.
                        postRecordActions.add(new PostRecordActionEntity(RecordingSessionConverters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex)), RecordingSessionConverters.stringToUuid(cursor.isNull(actionSessionIdIndex) ? null : cursor.getString(actionSessionIdIndex)), cursor.isNull(actionIndex) ? null : cursor.getString(actionIndex)));
                    }
                    return postRecordActions;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    // This query serves a single call from getForSession, so it is released once
                    // the cursor is closed, even if reading threw.
                    _statement.release();
                }
            case 1:
                SegmentDaoHost segmentDao = (SegmentDaoHost) target;
                UUID recordingSessionId = (UUID) arg;
                ISpan segmentParentSpan = Sentry.getSpan();
                ISpan segmentSpan = null;
                if (segmentParentSpan != null) {
                    segmentSpan = segmentParentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSegmentDao");
                }
                // The shared statement is compiled once and handed out by acquire; it must go back
                // through release, which the outer finally ensures even if the transaction fails.
                SharedSQLiteStatement sharedStatement = segmentDao.sharedStatement;
                RoomDatabase roomDatabase = segmentDao.database;
                SupportSQLiteStatement compiledStatement = sharedStatement.acquire();
                // The session id is bound before the transaction opens; index 1 is the statement's
                // first placeholder.
                compiledStatement.bindString(1, RecordingSessionConverters.uuidToString(recordingSessionId));
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of rows changed, boxed here as
                        // the Integer result; 0 means no row was changed.
                        Integer updatedRows = compiledStatement.executeUpdateDelete();
                        // If the statement throws, this line is skipped, and endTransaction rolls
                        // the change back.
                        roomDatabase.setTransactionSuccessful();
                        if (segmentSpan != null) {
                            segmentSpan.setStatus(SpanStatus.OK);
                        }
                        return updatedRows;
                    } finally {
                        roomDatabase.endTransaction();
                        if (segmentSpan != null) {
                            segmentSpan.finish();
                        }
                    }
                } finally {
                    sharedStatement.release(compiledStatement);
                }
            case 2:
                RecordingSessionDaoImpl sessionDao = (RecordingSessionDaoImpl) target;
                RoomSQLiteQuery _statement2 = (RoomSQLiteQuery) arg;
                ISpan sessionParentSpan = Sentry.getSpan();
                ISpan sessionSpan = null;
                if (sessionParentSpan != null) {
                    sessionSpan = sessionParentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSessionDao");
                }
                Cursor sessionCursor = DBUtil.query(sessionDao.database, _statement2, false);
                try {
                    // All seventeen column indexes are resolved before moveToFirst, so a result
                    // lacking any one of these columns throws even when it has no rows.
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "recordingSessionId");
                    int videoIdIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "videoId");
                    int recordingStateIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "recordingState");
                    int uploadStateIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "recordingSessionUploadState");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "recordingDuration");
                    int resolutionIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "recordingResolution");
                    int recordingTypeIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "recordingType");
                    int credentialTypeIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "recordingCredentialType");
                    int tdpBucketIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "tdpBucket");
                    int hostnameIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "hostname");
                    int siteIdIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "siteId");
                    int activationIdIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "activationId");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "url");
                    int workspaceTypeIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "workspaceType");
                    int s3BucketIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "s3Bucket");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "path");
                    int regionIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "region");
                    // Only the first row is read; no row gives a null session.
                    if (sessionCursor.moveToFirst()) {
                        UUID sessionId = RecordingSessionConverters.stringToUuid(sessionCursor.isNull(sessionIdIndex) ? null : sessionCursor.getString(sessionIdIndex));
                        String videoId = sessionCursor.isNull(videoIdIndex) ? null : sessionCursor.getString(videoIdIndex);
                        // Each of these columns is passed as text, or as null for NULL, to its
                        // converter, which decides the value stored in the entity.
                        RecordingState recordingState = RecordingSessionConverters.toRecordingState(sessionCursor.isNull(recordingStateIndex) ? null : sessionCursor.getString(recordingStateIndex));
                        RecordingUploadState uploadState = RecordingSessionConverters.toUploadState(sessionCursor.isNull(uploadStateIndex) ? null : sessionCursor.getString(uploadStateIndex));
                        // Duration is the only numeric column here; NULL gives a null Long rather
                        // than 0, so an unset duration stays distinct from zero.
                        Long duration = sessionCursor.isNull(durationIndex) ? null : Long.valueOf(sessionCursor.getLong(durationIndex));
                        Resolution resolution = RecordingSessionConverters.toResolution(sessionCursor.isNull(resolutionIndex) ? null : sessionCursor.getString(resolutionIndex));
                        RecordingType recordingType = RecordingSessionConverters.toRecordingType(sessionCursor.isNull(recordingTypeIndex) ? null : sessionCursor.getString(recordingTypeIndex));
                        CredentialType credentialType = RecordingSessionConverters.toCredentialType(sessionCursor.isNull(credentialTypeIndex) ? null : sessionCursor.getString(credentialTypeIndex));
                        // The TDP credential comes from six columns and is null only when all six
                        // are NULL; for example, a row with only hostname set yields a
                        // TdpCredential with hostname and five null fields.
                        TdpCredential tdpCredential = (sessionCursor.isNull(tdpBucketIndex) && sessionCursor.isNull(hostnameIndex) && sessionCursor.isNull(siteIdIndex) && sessionCursor.isNull(activationIdIndex) && sessionCursor.isNull(urlIndex) && sessionCursor.isNull(workspaceTypeIndex)) ? null : new TdpCredential(sessionCursor.isNull(tdpBucketIndex) ? null : sessionCursor.getString(tdpBucketIndex), sessionCursor.isNull(hostnameIndex) ? null : sessionCursor.getString(hostnameIndex), sessionCursor.isNull(siteIdIndex) ? null : sessionCursor.getString(siteIdIndex), sessionCursor.isNull(activationIdIndex) ? null : sessionCursor.getString(activationIdIndex), sessionCursor.isNull(urlIndex) ? null : sessionCursor.getString(urlIndex), sessionCursor.isNull(workspaceTypeIndex) ? null : sessionCursor.getString(workspaceTypeIndex));
                        S3Credential s3Credential;
                        // The same rule holds for the S3 credential over its three columns: any
                        // non-NULL s3Bucket, path or region produces an object, with each NULL
                        // column as a null field.
                        if (sessionCursor.isNull(s3BucketIndex) && sessionCursor.isNull(pathIndex) && sessionCursor.isNull(regionIndex)) {
                            s3Credential = null;
                        } else {
                            s3Credential = new S3Credential(sessionCursor.isNull(s3BucketIndex) ? null : sessionCursor.getString(s3BucketIndex), sessionCursor.isNull(pathIndex) ? null : sessionCursor.getString(pathIndex), sessionCursor.isNull(regionIndex) ? null : sessionCursor.getString(regionIndex));
                        }
                        // Fields follow the column order above, with the nine credential columns
                        // folded into the two credential objects.
                        recordingSession = new RecordingSessionEntity(sessionId, videoId, recordingState, uploadState, duration, resolution, recordingType, credentialType, tdpCredential, s3Credential);
                    } else {
                        recordingSession = null;
                    }
                    return recordingSession;
                } finally {
                    // The query is not released here; finalize releases it for kind 2.
                    sessionCursor.close();
                    if (sessionSpan != null) {
                        sessionSpan.finish();
                    }
                }
            default:
                // Any kind other than 0, 1 or 2 lands here and reads video metadata.
                RoomSQLiteQuery _statement3 = (RoomSQLiteQuery) arg;
                ISpan metadataParentSpan = Sentry.getSpan();
                ISpan metadataSpan = null;
                if (metadataParentSpan != null) {
                    metadataSpan = metadataParentSpan.startChild("db.sql.room", "com.rennonix.videos.metadata.db.VideosMetadataDao");
                }
                Cursor metadataCursor = DBUtil.query(((VideoMetadataDaoImpl) target).database, _statement3, false);
                try {
                    int metadataVideoIdIndex = CursorUtil.getColumnIndexOrThrow(metadataCursor, "videoId");
                    int offlineIndex = CursorUtil.getColumnIndexOrThrow(metadataCursor, "offline");
                    int metadataIndex = CursorUtil.getColumnIndexOrThrow(metadataCursor, "metadata");
                    videoMetadataList = new ArrayList(metadataCursor.getCount());
                    while (metadataCursor.moveToNext()) {
                        // VideoMetadata takes videoId, metadata and then the offline flag; offline
                        // is stored as an integer, so 1 gives true and 0 gives false.
                        videoMetadataList.add(new VideoMetadata(metadataCursor.isNull(metadataVideoIdIndex) ? null : metadataCursor.getString(metadataVideoIdIndex), metadataCursor.isNull(metadataIndex) ? null : metadataCursor.getString(metadataIndex), metadataCursor.getInt(offlineIndex) != 0));
                    }
                    return videoMetadataList;
                } finally {
                    // Only the cursor is closed here; the query is released in finalize, and only
                    // when kind is exactly 3.
                    metadataCursor.close();
                    if (metadataSpan != null) {
                        metadataSpan.finish();
                    }
                }
        }
    }

    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // Kinds 2 and 3 are the kinds whose call() leaves the query unreleased; kind 0 has already
        // released its query, and kind 1 holds a UUID, so both go to Object.finalize.
        switch (this.kind) {
            case 2:
                ((RoomSQLiteQuery) this.argument).release();
                break;
            case 3:
                ((RoomSQLiteQuery) this.argument).release();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
