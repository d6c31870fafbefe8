/*
 * Runs one of three Room database jobs, chosen by kind: read at most one pending comment, insert a
 * file upload session, or execute the user DAO's shared update statement with a bound string. Each
 * branch traces itself in a Sentry child span only when a parent span exists. The read branch
 * releases its RoomSQLiteQuery in its own finally block, right after closing the cursor. The
 * update branch acquires the shared statement before the transaction begins and releases it in an
 * outer finally, so the statement goes back even when the transaction fails.
 */
package app.commondb.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.dao.FileUploadSessionDaoImpl;
import app.db.dao.FileUploadSessionEntity;
import app.db.dao.UserDao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.time.Instant;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DaoQueryCallable implements Callable {
    // 0 loads a pending comment, 1 inserts an upload session, otherwise runs the user update.
    public final int kind;
    /**
     * Cast in call to PendingCommentDao_Impl, FileUploadSessionDaoImpl or UserDao to match kind.
     */
    public final Object dao;
    /**
     * A RoomSQLiteQuery for kind 0, a FileUploadSessionEntity for kind 1, and otherwise the String
     * bound as the update's first parameter.
     */
    public final Object argument;

    public DaoQueryCallable(Object dao, int kind, Object argument) {
        this.kind = kind;
        this.dao = dao;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object result;
        switch (this.kind) {
            case 0: {
                PendingCommentDao_Impl pendingCommentDao_Impl = (PendingCommentDao_Impl) this.dao;
                RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.rennonix.comments.db.PendingCommentDao") : null;
                // Only one row is read, and the cursor is not rewound, unlike the multi-pass read
                // in DaoCallable.
                Cursor cursor = DBUtil.query(pendingCommentDao_Impl.database, query, false, null);
                try {
                    int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                    int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
                    int parentPostIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentPostId");
                    int parentPostIdStringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentPostIdString");
                    int textContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textContent");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoTimestampInSecs");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    PendingCommentEntity pendingCommentEntity = null;
                    // An empty result skips the block, so call returns null; when there are
                    // several rows, only the first is used.
                    if (cursor.moveToFirst()) {
                        // localId and createdAt are read without null checks, and createdAt is
                        // taken as epoch milliseconds, e.g. 1000 becomes Instant
                        // 1970-01-01T00:00:01Z.
                        pendingCommentEntity = new PendingCommentEntity(cursor.getLong(localIdIndex), cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex), cursor.isNull(parentPostIdIndex) ? null : Integer.valueOf(cursor.getInt(parentPostIdIndex)), cursor.isNull(parentPostIdStringIndex) ? null : cursor.getString(parentPostIdStringIndex), cursor.isNull(textContentIndex) ? null : cursor.getString(textContentIndex), !cursor.isNull(timestampIndex) ? Integer.valueOf(cursor.getInt(timestampIndex)) : null, Instant.ofEpochMilli(cursor.getLong(createdAtIndex)));
                    }
                    return pendingCommentEntity;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    // Runs after the cursor is closed, and runs even if reading a column threw.
                    query.release();
                }
            }
            case 1: {
                FileUploadSessionDaoImpl fileUploadSessionDaoImpl = (FileUploadSessionDaoImpl) this.dao;
                FileUploadSessionEntity fileUploadSessionEntity = (FileUploadSessionEntity) this.argument;
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.FileUploadSessionDao") : null;
                RoomDatabase database = fileUploadSessionDaoImpl.database;
                // The entity is committed only if insert returns; if it throws, endTransaction
                // rolls back and the span gets no OK status.
                database.beginTransaction();
                try {
                    fileUploadSessionDaoImpl.insertAdapter.insert(fileUploadSessionEntity);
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
            default: {
                UserDao userDao = (UserDao) this.dao;
                String value = (String) this.argument;
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.UserDao") : null;
                SharedSQLiteStatement updateStatement = userDao.updateStatement;
                RoomDatabase database = userDao.database;
                // Acquired outside the inner try, so the outer finally releases it even if
                // beginTransaction throws.
                SupportSQLiteStatement statement = updateStatement.acquire();
                // Parameter 1 of the shared update statement takes the given string.
                statement.bindString(1, value);
                try {
                    database.beginTransaction();
                    try {
                        // The affected-row count is dropped; the caller only gets Unit.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        result = Unit.INSTANCE;
                        return result;
                    } finally {
                        database.endTransaction();
                        if (span != null) {
                            span.finish();
                        }
                    }
                } finally {
                    updateStatement.release(statement);
                }
            }
        }
    }
}
