package reactions.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.concurrent.Callable;

import sqlite.SqliteStatement;

/**
 * Runs deleteByLocalIdStatement for one localId and returns the Integer that run yields.
 */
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
        final ISpan parentSpan = Sentry.c();
        // With no parent span, run stays null, which is why every span call below is guarded.
        final ISpan run = parentSpan == null ? null : parentSpan.A("db.sql.room", "com.rennonix.reactions.db.PendingReactionDao");
        final PendingReactionDao_Impl dao = this.dao;
        final SharedSQLiteStatement deleteAdapter = dao.deleteByLocalIdStatement;

        final RoomDatabase database = dao.database;
        final SqliteStatement sqliteStatement = deleteAdapter.a();

        sqliteStatement.X(this.localId, 1);

        Integer n;
        try {
            database.c();
            try {
                n = sqliteStatement.L();
                database.o();
                if (run != null) {
                    // OK is set only after the body finishes; an exception skips it but still
                    // reaches the finally.
                    run.c(SpanStatus.OK);
                }
            } finally {
                database.k();
                if (run != null) {
                    run.b();
                }
            }
        } finally {
            // The outer finally hands the statement back to deleteAdapter on every exit path, even
            // when the inner block throws.
            deleteAdapter.c(sqliteStatement);
        }
        return n;
    }
}
