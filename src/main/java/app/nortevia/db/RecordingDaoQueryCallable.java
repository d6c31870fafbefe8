package app.nortevia.db;

import android.database.Cursor;

import androidx.room.p_2;
import androidx.room.r_2;
import androidx.room.t_2;

import a7.a_2;
import a7.b_2;

import app.db.dao.RecordingSegmentDaoHost;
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

import c7.e_2;

import io.sentry.c6_2;
import io.sentry.o3_2;
import io.sentry.y0_2;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Runs Room DAO work chosen by kind. Kind 0 lists the post-record actions of one session, and kind
 * 1 runs the shared segment statement for a session id. Kind 2 loads one recording session, and
 * any other kind lists video metadata. The receiver is the DAO, and the argument is a statement,
 * or a UUID for kind 1.
 */
public final class RecordingDaoQueryCallable implements Callable {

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
                r_2 _statement = (r_2) arg;
                PostRecordActionDaoImpl dao = (PostRecordActionDaoImpl) target;
                y0_2 parentSpan = o3_2.c();
                y0_2 span = null;
                if (parentSpan != null) {
                    span = parentSpan.A("db.sql.room", "com.rennonix.nortevia.db.PostRecordActionDao");
                }
                Cursor cursor = b_2.b(dao.database, _statement, false);
                try {
                    int idIndex = a_2.b(cursor, "id");
                    int actionSessionIdIndex = a_2.b(cursor, "recordingSessionId");
                    int actionIndex = a_2.b(cursor, "action");
                    ArrayList postRecordActions = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        postRecordActions.add(new PostRecordAction(RecordingSessionConverters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex)), RecordingSessionConverters.stringToUuid(cursor.isNull(actionSessionIdIndex) ? null : cursor.getString(actionSessionIdIndex)), cursor.isNull(actionIndex) ? null : cursor.getString(actionIndex)));
                    }
                    return postRecordActions;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.b();
                    }
                    // This statement serves a single run, so it is released here. Finalize does
                    // not handle kind 0.
                    _statement.I();
                }
            case 1:
                RecordingSegmentDaoHost segmentDao = (RecordingSegmentDaoHost) target;
                UUID recordingSessionId = (UUID) arg;
                y0_2 segmentParentSpan = o3_2.c();
                y0_2 segmentSpan = null;
                if (segmentParentSpan != null) {
                    segmentSpan = segmentParentSpan.A("db.sql.room", "com.rennonix.commondb.room.RecordingSegmentDao");
                }
                // The compiled statement belongs to a shared holder. It goes back through
                // sharedStatement.c in the outer finally, after the transaction has ended, even
                // when execution throws.
                t_2 sharedStatement = segmentDao.sharedStatement;
                p_2 roomDatabase = segmentDao.database;
                e_2 compiledStatement = sharedStatement.a();
                // Binding is 1-based and fills the single placeholder. The UUID is bound in its
                // string form.
                compiledStatement.E(1, RecordingSessionConverters.uuidToString(recordingSessionId));
                try {
                    roomDatabase.c();
                    try {
                        // The span gets OK status only when execution and marking the transaction
                        // successful both pass. It is finished in either case.
                        Integer updatedRows = compiledStatement.L();
                        roomDatabase.o();
                        if (segmentSpan != null) {
                            segmentSpan.c(c6_2.OK);
                        }
                        return updatedRows;
                    } finally {
                        roomDatabase.k();
                        if (segmentSpan != null) {
                            segmentSpan.b();
                        }
                    }
                } finally {
                    sharedStatement.c(compiledStatement);
                }
            case 2:
                RecordingSessionDaoImpl sessionDao = (RecordingSessionDaoImpl) target;
                r_2 _statement2 = (r_2) arg;
                y0_2 sessionParentSpan = o3_2.c();
                y0_2 sessionSpan = null;
                if (sessionParentSpan != null) {
                    sessionSpan = sessionParentSpan.A("db.sql.room", "com.rennonix.commondb.room.RecordingSessionDao");
                }
                Cursor sessionCursor = b_2.b(sessionDao.database, _statement2, false);
                try {
                    int sessionIdIndex = a_2.b(sessionCursor, "recordingSessionId");
                    int videoIdIndex = a_2.b(sessionCursor, "videoId");
                    int recordingStateIndex = a_2.b(sessionCursor, "recordingState");
                    int uploadStateIndex = a_2.b(sessionCursor, "recordingSessionUploadState");
                    int durationIndex = a_2.b(sessionCursor, "recordingDuration");
                    int resolutionIndex = a_2.b(sessionCursor, "recordingResolution");
                    int recordingTypeIndex = a_2.b(sessionCursor, "recordingType");
                    int credentialTypeIndex = a_2.b(sessionCursor, "recordingCredentialType");
                    int tdpBucketIndex = a_2.b(sessionCursor, "tdpBucket");
                    int hostnameIndex = a_2.b(sessionCursor, "hostname");
                    int siteIdIndex = a_2.b(sessionCursor, "siteId");
                    int activationIdIndex = a_2.b(sessionCursor, "activationId");
                    int urlIndex = a_2.b(sessionCursor, "url");
                    int workspaceTypeIndex = a_2.b(sessionCursor, "workspaceType");
                    int s3BucketIndex = a_2.b(sessionCursor, "s3Bucket");
                    int pathIndex = a_2.b(sessionCursor, "path");
                    int regionIndex = a_2.b(sessionCursor, "region");
                    // No row gives null. With several rows, only the first is read.
                    if (sessionCursor.moveToFirst()) {
                        UUID sessionId = RecordingSessionConverters.stringToUuid(sessionCursor.isNull(sessionIdIndex) ? null : sessionCursor.getString(sessionIdIndex));
                        String videoId = sessionCursor.isNull(videoIdIndex) ? null : sessionCursor.getString(videoIdIndex);
                        RecordingState recordingState = RecordingSessionConverters.toRecordingState(sessionCursor.isNull(recordingStateIndex) ? null : sessionCursor.getString(recordingStateIndex));
                        RecordingUploadState uploadState = RecordingSessionConverters.toUploadState(sessionCursor.isNull(uploadStateIndex) ? null : sessionCursor.getString(uploadStateIndex));
                        // A SQL NULL duration stays null instead of being read as 0.
                        Long duration = sessionCursor.isNull(durationIndex) ? null : Long.valueOf(sessionCursor.getLong(durationIndex));
                        Resolution resolution = RecordingSessionConverters.toResolution(sessionCursor.isNull(resolutionIndex) ? null : sessionCursor.getString(resolutionIndex));
                        RecordingType recordingType = RecordingSessionConverters.toRecordingType(sessionCursor.isNull(recordingTypeIndex) ? null : sessionCursor.getString(recordingTypeIndex));
                        CredentialType credentialType = RecordingSessionConverters.toCredentialType(sessionCursor.isNull(credentialTypeIndex) ? null : sessionCursor.getString(credentialTypeIndex));
                        // The credential is null only when all six of its columns are NULL. If any
                        // one column has a value, the object is built and the others stay null.
                        // For example, a row with only hostname set gives a TdpCredential with
                        // five null fields.
                        TdpCredential tdpCredential = (sessionCursor.isNull(tdpBucketIndex) && sessionCursor.isNull(hostnameIndex) && sessionCursor.isNull(siteIdIndex) && sessionCursor.isNull(activationIdIndex) && sessionCursor.isNull(urlIndex) && sessionCursor.isNull(workspaceTypeIndex)) ? null : new TdpCredential(sessionCursor.isNull(tdpBucketIndex) ? null : sessionCursor.getString(tdpBucketIndex), sessionCursor.isNull(hostnameIndex) ? null : sessionCursor.getString(hostnameIndex), sessionCursor.isNull(siteIdIndex) ? null : sessionCursor.getString(siteIdIndex), sessionCursor.isNull(activationIdIndex) ? null : sessionCursor.getString(activationIdIndex), sessionCursor.isNull(urlIndex) ? null : sessionCursor.getString(urlIndex), sessionCursor.isNull(workspaceTypeIndex) ? null : sessionCursor.getString(workspaceTypeIndex));
                        S3Credential s3Credential;
                        // The S3 credential follows the same rule over its three columns.
                        if (sessionCursor.isNull(s3BucketIndex) && sessionCursor.isNull(pathIndex) && sessionCursor.isNull(regionIndex)) {
                            s3Credential = null;
                        } else {
                            s3Credential = new S3Credential(sessionCursor.isNull(s3BucketIndex) ? null : sessionCursor.getString(s3BucketIndex), sessionCursor.isNull(pathIndex) ? null : sessionCursor.getString(pathIndex), sessionCursor.isNull(regionIndex) ? null : sessionCursor.getString(regionIndex));
                        }
                        recordingSession = new RecordingSessionEntity(sessionId, videoId, recordingState, uploadState, duration, resolution, recordingType, credentialType, tdpCredential, s3Credential);
                    } else {
                        recordingSession = null;
                    }
                    return recordingSession;
                } finally {
                    // This statement is not released here. Finalize releases it for kind 2.
                    sessionCursor.close();
                    if (sessionSpan != null) {
                        sessionSpan.b();
                    }
                }
            default:
                r_2 _statement3 = (r_2) arg;
                y0_2 metadataParentSpan = o3_2.c();
                y0_2 metadataSpan = null;
                if (metadataParentSpan != null) {
                    metadataSpan = metadataParentSpan.A("db.sql.room", "com.rennonix.videos.metadata.db.VideosMetadataDao");
                }
                Cursor metadataCursor = b_2.b(((VideoMetadataDaoImpl) target).database, _statement3, false);
                try {
                    int metadataVideoIdIndex = a_2.b(metadataCursor, "videoId");
                    int offlineIndex = a_2.b(metadataCursor, "offline");
                    int metadataIndex = a_2.b(metadataCursor, "metadata");
                    // Capacity is the row count. No rows give an empty list, never null.
                    videoMetadataList = new ArrayList(metadataCursor.getCount());
                    while (metadataCursor.moveToNext()) {
                        // Any nonzero offline value reads as true.
                        videoMetadataList.add(new VideoMetadata(metadataCursor.isNull(metadataVideoIdIndex) ? null : metadataCursor.getString(metadataVideoIdIndex), metadataCursor.isNull(metadataIndex) ? null : metadataCursor.getString(metadataIndex), metadataCursor.getInt(offlineIndex) != 0));
                    }
                    return videoMetadataList;
                } finally {
                    metadataCursor.close();
                    if (metadataSpan != null) {
                        metadataSpan.b();
                    }
                }
        }
    }

    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // Kinds 2 and 3 keep their statement past call() and release it here. Kind 0 already
        // released its statement inside call(), and kind 1 takes a UUID, not a statement.
        switch (this.kind) {
            case 2:
                ((r_2) this.argument).I();
                break;
            case 3:
                ((r_2) this.argument).I();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
