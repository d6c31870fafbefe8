/*
 * Deletes one pending comment by its local id, using the DAO's shared delete statement inside a
 * transaction, and returns the affected-row count as an Integer. The statement is acquired and
 * bound before the transaction opens, and it is released in an outer finally. The call is traced
 * in a Sentry child span whenever a parent span is active.
 */
package app.commondb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PendingCommentIdCallable implements Callable {
    public final long localId;
    public final PendingCommentDao_Impl dao;

    public PendingCommentIdCallable(PendingCommentDao_Impl pendingCommentDao_Impl, long localId) {
        this.dao = pendingCommentDao_Impl;
        this.localId = localId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.rennonix.comments.db.PendingCommentDao") : null;
        PendingCommentDao_Impl pendingCommentDao_Impl = this.dao;
        SharedSQLiteStatement deleteStatement = pendingCommentDao_Impl.deleteStatement;
        RoomDatabase database = pendingCommentDao_Impl.database;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        // The id fills the single placeholder of the shared delete statement.
        statement.bindLong(1, this.localId);
        try {
            database.beginTransaction();
            try {
                // The long row count is narrowed to int; 0 means no row matched the id.
                Integer affectedRows = Integer.valueOf((int) statement.executeUpdateDelete());
                database.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
                return affectedRows;
            } finally {
                database.endTransaction();
                if (span != null) {
                    span.finish();
                }
            }
        } finally {
            // Returns the statement to the shared pool even if the transaction or the delete
            // throws.
            deleteStatement.release(statement);
        }
    }
}
