package app.nortevia.db;

import android.database.Cursor;

import androidx.room.p_2;
import androidx.room.r_2;
import androidx.room.t_2;

import app.db.dao.FileUploadSessionDaoImpl;
import app.db.dao.FileUploadSessionEntity;
import app.db.dao.FileUploadState;
import app.db.dao.RecordingSessionConverters;
import app.db.dao.RecordingSessionDaoImpl;
import app.download.task.FileDownload;
import app.download.task.FileDownloadDaoImpl;

import io.sentry.c6_2;
import io.sentry.o3_2;
import io.sentry.y0_2;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import oh.d0_2;

import reactions.dao.PendingReaction;
import reactions.dao.PendingReactionDao_Impl;

/**
 * Runs one Room DAO operation chosen by kind. target is the DAO and arg its input, so the casts in
 * each case must match the kind the caller passes.
 */
public final class RoomCallable implements Callable {
	
	public final int kind;
	public final Object target;
	public final Object arg;
	
	public RoomCallable(Object target, int kind, Object arg) {
		this.kind = kind;
		this.target = target;
        this.arg = arg;
	}

	@Override
	public final Object call() {
        y0_2 span = null;
		switch (this.kind) {
            case 0 : {
            	PostRecordActionDaoImpl dao = (PostRecordActionDaoImpl) target;
                // A span opens only when a parent span is active, so every later use checks span
                // for null.
                y0_2 parentSpan = o3_2.c();
                if (parentSpan != null) {
                    span = parentSpan.A("db.sql.room", "com.rennonix.nortevia.db.PostRecordActionDao");
                }
                p_2 database = dao.database;
                // c opens the transaction and k always closes it in finally. o is reached only
                // when the insert succeeds.
                database.c();
                Long rowId;
                try {
                	RoomInsertAdapter roomInsertAdapter = dao.insertAdapter;
                	PostRecordAction entity = (PostRecordAction) arg;
                    c7.e_2 statement = roomInsertAdapter.a();
                    long insertedRowId;
                    try {
                        roomInsertAdapter.d(statement, entity);
                        insertedRowId = statement.B1();
                    }
                    finally {
                    	// The statement goes back to the adapter even if binding or the insert
                    	// throws.
                    	roomInsertAdapter.c(statement);
                    }
                    rowId = insertedRowId;
                    database.o();
                    if (span != null) {
                    	// The span is marked OK only after the work succeeds. On failure it is
                    	// finished without a status.
                    	span.c(c6_2.OK);
                    }
                }
                finally {
                    database.k();
                    if (span != null) {
                        span.b();
                    }
                }
                return rowId;
            }
            case 1 : {
            	r_2 query = (r_2) arg;
                FileUploadSessionDaoImpl dao = (FileUploadSessionDaoImpl) target;
                y0_2 parentSpan = o3_2.c();
                if (parentSpan != null) {
                    span = parentSpan.A("db.sql.room", "com.rennonix.commondb.room.FileUploadSessionDao");
                }
                // Only the first row is read. An empty result returns null.
                Cursor cursor = a7.b_2.b(dao.database, query, false);
                try {
                	int idColumn = a7.a_2.b(cursor, "fileUploadSessionId");
                    int transferIdColumn = a7.a_2.b(cursor, "transferId");
                    int stateColumn = a7.a_2.b(cursor, "fileUploadSessionUploadState");
                    int uriColumn = a7.a_2.b(cursor, "uri");
                    int titleColumn = a7.a_2.b(cursor, "title");
                    int totalBytesColumn = a7.a_2.b(cursor, "totalBytes");
                    int completedBytesColumn = a7.a_2.b(cursor, "completedBytes");
                    FileUploadSessionEntity session;
                    if (cursor.moveToFirst()) {
                        UUID id = RecordingSessionConverters.stringToUuid(cursor.isNull(idColumn) ? null : cursor.getString(idColumn));
                        Integer transferId = cursor.isNull(transferIdColumn) ? null : Integer.valueOf(cursor.getInt(transferIdColumn));
                        FileUploadState state = FileUploadSessionDaoImpl.stringToState(dao, cursor.getString(stateColumn));
                        String uri = cursor.isNull(uriColumn) ? null : cursor.getString(uriColumn);
                        String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        // The state and byte-count columns are read directly, without null checks.
                        session = new FileUploadSessionEntity(id, transferId, state, uri, title, cursor.getLong(totalBytesColumn), cursor.getLong(completedBytesColumn));
                    } else {
                        session = null;
                    }
                    return session;
                }
                finally {
                    cursor.close();
                    if (span != null) {
                        span.b();
                    }
                    // This query is released right here. The list query in the default case is
                    // released only in finalize.
                    query.I();
                }
            }
            case 2 : {
            	RecordingSessionDaoImpl dao = (RecordingSessionDaoImpl) target;
                y0_2 parentSpan = o3_2.c();
                if (parentSpan != null) {
                    span = parentSpan.A("db.sql.room", "com.rennonix.commondb.room.RecordingSessionDao");
                }
                t_2 statementHolder = dao.recordingSessionDeleteAdapter;
                p_2 database = dao.database;
                c7.e_2 statement = statementHolder.a();
                // The session id is bound before the transaction opens. The outer finally returns
                // the statement whether or not the delete succeeds.
                statement.E(1, RecordingSessionConverters.uuidToString((UUID) arg));
                try {
                    database.c();
                    try {
                        statement.L();
                        database.o();
                        if (span != null) {
                            span.c(c6_2.OK);
                        }
                        return d0_2.a;
                    } 
                    finally {
                        database.k();
                        if (span != null) {
                            span.b();
                        }
                    }
                } finally {
                    statementHolder.c(statement);
                }
            }
            case 3 : {
            	FileDownloadDaoImpl dao = (FileDownloadDaoImpl) target;
                y0_2 parentSpan = o3_2.c();
                if (parentSpan != null) {
                    span = parentSpan.A("db.sql.room", "com.rennonix.downloading.db.FileDownloadDao");
                }
                p_2 database = dao.database;
                database.c();
                try {
                    // If e throws, o is skipped and k still runs.
                    dao.fileDownloadAdapter.e((FileDownload) arg);
                    database.o();
                    if (span != null) {
                        span.c(c6_2.OK);
                    }
                    return d0_2.a;
                } finally {
                    database.k();
                    if (span != null) {
                        span.b();
                    }
                }
            }
            default : {
            	// Any kind other than 0 to 3 lands here, but finalize releases the query only for
            	// kind 4.
            	PendingReactionDao_Impl dao = (PendingReactionDao_Impl) target;
                y0_2 parentSpan = o3_2.c();
                if (parentSpan != null) {
                    span = parentSpan.A("db.sql.room", "com.rennonix.reactions.db.PendingReactionDao");
                }
                Cursor cursor = a7.b_2.b(dao.database, (r_2) arg, false);
                try {
                    int localIdColumn = a7.a_2.b(cursor, "localId");
                    int videoIdColumn = a7.a_2.b(cursor, "videoId");
                    int timestampColumn = a7.a_2.b(cursor, "videoTimestampInMs");
                    int aliasColumn = a7.a_2.b(cursor, "alias");
                    int createdAtColumn = a7.a_2.b(cursor, "createdAt");
                    // Sized from the row count. Rows are added in cursor order.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only videoId and alias may be null. localId, timestamp and createdAt are
                        // read directly.
                        PendingReaction pendingReaction = new PendingReaction(cursor.getLong(localIdColumn), cursor.isNull(videoIdColumn) ? null : cursor.getString(videoIdColumn), cursor.getInt(timestampColumn), cursor.isNull(aliasColumn) ? null : cursor.getString(aliasColumn), androidx.compose.foundation.gestures.snapping.c_2.w(cursor.getLong(createdAtColumn)));
                        arrayList.add(pendingReaction);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.b();
                    }
                }
            }
        }
	}
	
	// The pending-reactions query is released only when this callable is collected.
	@Override
	public void finalize() throws Throwable {
		switch (this.kind) {
		// Kind 4 returns without calling super.finalize; every other kind calls it.
		case 4: {
        	r_2 query = (r_2) arg;
            query.I();
            return;
		}
		default: {
            super.finalize();
            return;
		}
         }
	}
}
