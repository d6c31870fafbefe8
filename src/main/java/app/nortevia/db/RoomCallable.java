/*
 * Runs one of five Room database operations chosen by kind, against the DAO passed as target, with
 * the operation's input in arg: inserting a post-record action and returning its row id, loading
 * one file upload session, deleting a recording session by UUID, inserting a file download, or
 * reading all pending reactions into a list. When Sentry has an active span, each operation runs
 * inside a child span with operation db.sql.room. The writes run inside a database transaction.
 * kind must agree with the runtime types of target and arg, or call fails with a
 * ClassCastException.
 */
package app.nortevia.db;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.dao.FileUploadSessionDaoImpl;
import app.db.dao.FileUploadSessionEntity;
import app.db.dao.FileUploadState;
import app.db.dao.RecordingSessionConverters;
import app.db.dao.RecordingSessionDaoImpl;
import app.download.task.FileDownload;
import com.rennonix.commondb.room.FileDownloadDao_Impl;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

import reactions.dao.PendingReaction;
import reactions.dao.PendingReactionDao_Impl;

public final class RoomCallable implements Callable {
	
	/**
	 * 0 inserts a post-record action, 1 loads an upload session, 2 deletes a recording session, 3
	 * inserts a download; any other value reads pending reactions, and finalize releases arg only
	 * for 4.
	 */
	public final int kind;
	/**
	 * The DAO whose database, adapters and statements the chosen branch uses.
	 */
	public final Object target;
	/**
	 * Per-kind input: an entity, a query or a UUID, cast inside each branch.
	 */
	public final Object arg;
	
	public RoomCallable(Object target, int kind, Object arg) {
		this.kind = kind;
		this.target = target;
        this.arg = arg;
	}

	@Override
	public final Object call() {
        // Stays null when no Sentry span is active, so every later span call is guarded by a null
        // check.
        ISpan span = null;
		switch (this.kind) {
            case 0 : {
            	PostRecordActionDaoImpl dao = (PostRecordActionDaoImpl) target;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.rennonix.nortevia.db.PostRecordActionDao");
                }
                RoomDatabase database = dao.database;
                // The transaction begins before the statement is acquired, so the insert and its
                // commit form one unit.
                database.beginTransaction();
                Long rowId;
                try {
                	RoomInsertAdapter roomInsertAdapter = dao.insertAdapter;
                	PostRecordActionEntity entity = (PostRecordActionEntity) arg;
                    // The shared statement is released in the finally block, so it goes back to
                    // the adapter even when bind or executeInsert throws.
                    SupportSQLiteStatement statement = roomInsertAdapter.acquire();
                    long insertedRowId;
                    try {
                        roomInsertAdapter.bind(statement, entity);
                        insertedRowId = statement.executeInsert();
                    }
                    finally {
                    	roomInsertAdapter.release(statement);
                    }
                    // The row id from executeInsert is boxed to Long because call returns Object.
                    rowId = insertedRowId;
                    // Without setTransactionSuccessful, endTransaction rolls the insert back; the
                    // span gets OK only on this path, so a thrown exception leaves its status
                    // unset.
                    database.setTransactionSuccessful();
                    if (span != null) {
                    	span.setStatus(SpanStatus.OK);
                    }
                }
                finally {
                    // Runs on success and on failure, so the transaction always ends and the span
                    // always finishes.
                    database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
                return rowId;
            }
            case 1 : {
            	RoomSQLiteQuery query = (RoomSQLiteQuery) arg;
                FileUploadSessionDaoImpl dao = (FileUploadSessionDaoImpl) target;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.FileUploadSessionDao");
                }
                // Column indexes are looked up by name, so a missing column throws instead of
                // reading the wrong field.
                Cursor cursor = DBUtil.query(dao.database, query, false);
                try {
                	int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileUploadSessionId");
                    int transferIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "transferId");
                    int stateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileUploadSessionUploadState");
                    int uriColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int totalBytesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalBytes");
                    int completedBytesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "completedBytes");
                    FileUploadSessionEntity session;
                    // Only the first row is mapped; if the query matches three rows the other two
                    // are ignored, and an empty result returns null.
                    if (cursor.moveToFirst()) {
                        UUID id = RecordingSessionConverters.stringToUuid(cursor.isNull(idColumn) ? null : cursor.getString(idColumn));
                        Integer transferId = cursor.isNull(transferIdColumn) ? null : Integer.valueOf(cursor.getInt(transferIdColumn));
                        // Unlike the neighbouring columns, the state column is read without a null
                        // check and converted through the DAO.
                        FileUploadState state = FileUploadSessionDaoImpl.stringToState(dao, cursor.getString(stateColumn));
                        String uri = cursor.isNull(uriColumn) ? null : cursor.getString(uriColumn);
                        String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        session = new FileUploadSessionEntity(id, transferId, state, uri, title, cursor.getLong(totalBytesColumn), cursor.getLong(completedBytesColumn));
                    } else {
                        session = null;
                    }
                    return session;
                }
                finally {
                    // Closes the cursor, finishes the span and releases the query in every case,
                    // so arg must not be reused once call returns.
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    query.release();
                }
            }
            case 2 : {
            	RecordingSessionDaoImpl dao = (RecordingSessionDaoImpl) target;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSessionDao");
                }
                SharedSQLiteStatement statementHolder = dao.recordingSessionDeleteAdapter;
                RoomDatabase database = dao.database;
                SupportSQLiteStatement statement = statementHolder.acquire();
                // The UUID goes through the same string converter that case 1 reverses with
                // stringToUuid, so the bound id matches the stored form.
                statement.bindString(1, RecordingSessionConverters.uuidToString((UUID) arg));
                try {
                    database.beginTransaction();
                    try {
                        // The number of deleted rows is discarded; the branch returns Unit whether
                        // zero or several rows matched.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } 
                    finally {
                        database.endTransaction();
                        if (span != null) {
                            span.finish();
                        }
                    }
                } finally {
                    // Releases the statement after the transaction has ended, even when the delete
                    // throws.
                    statementHolder.release(statement);
                }
            }
            case 3 : {
            	FileDownloadDao_Impl dao = (FileDownloadDao_Impl) target;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.rennonix.downloading.db.FileDownloadDao");
                }
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    // Runs inside the transaction so the insert is committed only when
                    // setTransactionSuccessful runs before endTransaction.
                    dao.fileDownloadAdapter.insert((FileDownload) arg);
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
            default : {
            	PendingReactionDao_Impl dao = (PendingReactionDao_Impl) target;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.rennonix.reactions.db.PendingReactionDao");
                }
                Cursor cursor = DBUtil.query(dao.database, (RoomSQLiteQuery) arg, false);
                try {
                    int localIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                    int videoIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
                    int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "videoTimestampInMs");
                    int aliasColumn = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
                    int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    // The list is pre-sized to the row count: 12 rows give capacity 12, and an
                    // empty result returns an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // videoId and alias may be null; createdAt is stored as epoch
                        // milliseconds, so 1500 becomes an Instant 1.5 seconds after the epoch.
                        PendingReaction pendingReaction = new PendingReaction(cursor.getLong(localIdColumn), cursor.isNull(videoIdColumn) ? null : cursor.getString(videoIdColumn), cursor.getInt(timestampColumn), cursor.isNull(aliasColumn) ? null : cursor.getString(aliasColumn), java.time.Instant.ofEpochMilli(cursor.getLong(createdAtColumn)));
                        arrayList.add(pendingReaction);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }
	}
	
	// The pending-reactions query is released only when this callable is collected.
	@Override
	public void finalize() throws Throwable {
		switch (this.kind) {
		case 4: {
        	RoomSQLiteQuery query = (RoomSQLiteQuery) arg;
            query.release();
            return;
		}
		// The other kinds hold nothing to release here and defer to the superclass.
		default: {
            super.finalize();
            return;
		}
         }
	}
}
