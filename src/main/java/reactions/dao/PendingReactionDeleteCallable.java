/*
 * Deletes one pending reaction by localId inside a transaction and returns the count of deleted
 * rows as an Integer. When a parent span exists, it records the work as a Sentry span.
 */
package reactions.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PendingReactionDeleteCallable implements Callable {
    public final PendingReactionDao_Impl dao;
    public final long localId;

    public PendingReactionDeleteCallable(PendingReactionDao_Impl dao, long localId) {
        this.dao = dao;
        this.localId = localId;
    }

    @Override
    public final Object call() {
        // Traces the query as a child of the current Sentry span, if any.
        final ISpan parentSpan = Sentry.getSpan();
        final ISpan run = parentSpan == null ? null : parentSpan.startChild("db.sql.room", "com.rennonix.reactions.db.PendingReactionDao");
        final PendingReactionDao_Impl dao = this.dao;
        final SharedSQLiteStatement deleteAdapter = dao.deleteByLocalIdStatement;

        final RoomDatabase database = dao.database;
        final SupportSQLiteStatement sqliteStatement = deleteAdapter.acquire();

        // The bind happens before the transaction opens, and each call rebinds its own localId on
        // the reused shared statement.
        sqliteStatement.bindLong(1, this.localId);

        Integer n;
        try {
            database.beginTransaction();
            // The inner finally always ends the transaction. If executeUpdateDelete throws,
            // setTransactionSuccessful is skipped, so endTransaction rolls back and the span
            // finishes without an OK status.
            try {
                n = sqliteStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
                if (run != null) {
                    run.setStatus(SpanStatus.OK);
                }
            } finally {
                database.endTransaction();
                if (run != null) {
                    run.finish();
                }
            }
        } finally {
            // The outer finally hands the statement back even when beginTransaction itself fails,
            // so the next caller can acquire it again.
            deleteAdapter.release(sqliteStatement);
        }
        return n;
    }
}
