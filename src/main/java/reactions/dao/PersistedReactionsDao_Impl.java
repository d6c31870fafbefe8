/*
 * Room data access for PersistedReactions rows, each carrying a videoId, an offline flag and a
 * reactions string. Each write builds a Callable that opens a transaction on LoomDatabase_Impl,
 * runs one statement, marks the transaction successful and ends it, and traces itself as a child
 * Sentry span. CoroutinesRoom.execute then runs that Callable as a suspending call. The shared
 * statements are created once in the constructor and are acquired and released on each call.
 * getByVideoId is the only read and runs one cancellable query.
 */
package reactions.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.commondb.dao.PersistedCommentDeleteStatement;

import com.rennonix.commondb.room.LoomDatabase_Impl;

import app.db.dao.QueryCallable;
import app.db.dao.UploadSessionStatement;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import reactions.PersistedReactions;

public final class PersistedReactionsDao_Impl implements PersistedReactionsDao {

    public final LoomDatabase_Impl database;

    /**
     * Inserts with OR REPLACE, so a row that conflicts on a unique key is replaced by the new one.
     */
    public final EntityInsertionAdapter<PersistedReactions> insertionAdapter;

    /**
     * Used by updateFlag, which binds the boolean at index 1 and the id at index 2.
     */
    public final PersistedCommentDeleteStatement updateFlagStatement;

    public final SharedSQLiteStatement deleteByVideoIdStatement;

    /**
     * Used by deleteAll, which binds no arguments.
     */
    public final UploadSessionStatement deleteAllStatement;

    /**
     * Each statement object is created once here and reused across calls; the two anonymous ones
     * hold their SQL inline.
     */
    public PersistedReactionsDao_Impl(LoomDatabase_Impl __db) {
        this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<PersistedReactions>(__db) {
        @Override
        protected String createQuery() {
            return "INSERT OR REPLACE INTO `PersistedReactions` (`videoId`,`offline`,`reactions`) VALUES (?,?,?)";
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, PersistedReactions entity) {
            statement.bindString(1, entity.getVideoId());
            // offline is stored as 1 or 0, the same form that deleteByVideoIdStatement compares
            // against.
            statement.bindLong(2, entity.getOffline() ? 1L : 0L);
            statement.bindString(3, entity.getReactions());
        }
    };
    this.updateFlagStatement = new PersistedCommentDeleteStatement(__db, 2);
    this.deleteByVideoIdStatement = new SharedSQLiteStatement(__db) {
        @Override
        protected String createQuery() {
            // Only rows with offline = 0 are removed, so rows flagged offline for the same videoId
            // survive this delete.
            return "DELETE FROM PersistedReactions WHERE videoId = ? AND offline = 0";
        }
    };
    this.deleteAllStatement = new UploadSessionStatement(__db, 3);
    }

    @Override // reactions.dao.PersistedReactionsDao
    public Object deleteAll(Continuation<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                // Traces the query as a child of the current Sentry span, if any.
                final ISpan parentSpan = Sentry.getSpan();
                final ISpan run = parentSpan == null ? null : parentSpan.startChild("db.sql.room", "com.rennonix.reactions.db.PersistedReactionsDao");
                final PersistedReactionsDao_Impl dao = PersistedReactionsDao_Impl.this;
                final SharedSQLiteStatement deleteAdapter = dao.deleteAllStatement;
                final RoomDatabase database = dao.database;
                final SupportSQLiteStatement sqliteStatement = deleteAdapter.acquire();
                Integer n;
                try {
                    database.beginTransaction();
                    try {
                        // Resumes with the number of rows the statement affected.
                        n = sqliteStatement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        if (run != null) {
                            run.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        // Ends the transaction on every path. If the statement threw, the
                        // transaction was never marked successful, so it rolls back and the span
                        // finishes without an OK status.
                        database.endTransaction();
                        if (run != null) {
                            run.finish();
                        }
                    }
                } finally {
                    // Releases the shared statement even if beginTransaction throws, so later
                    // callers can acquire it again.
                    deleteAdapter.release(sqliteStatement);
                }
                return n;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override // reactions.dao.PersistedReactionsDao
    public Object updateFlag(final String id, final boolean flag, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                final ISpan parentSpan = Sentry.getSpan();
                final ISpan run = parentSpan == null ? null : parentSpan.startChild("db.sql.room", "com.rennonix.reactions.db.PersistedReactionsDao");
                final PersistedReactionsDao_Impl dao = PersistedReactionsDao_Impl.this;
                final SharedSQLiteStatement updateAdapter = dao.updateFlagStatement;
                final RoomDatabase database = dao.database;
                final SupportSQLiteStatement sqliteStatement = updateAdapter.acquire();
                // SQLite stores booleans as 0 or 1.
                sqliteStatement.bindLong(1, (long) (flag ? 1 : 0));
                if (id == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, id);
                }
                Unit result;
                try {
                    database.beginTransaction();
                    try {
                        // The affected count is discarded, so an id matching no row still
                        // completes normally with Unit.INSTANCE.
                        sqliteStatement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        if (run != null) {
                            run.setStatus(SpanStatus.OK);
                        }
                        // result is assigned only after the commit is marked. If anything throws
                        // first, the exception propagates and result is never read.
                        result = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                        if (run != null) {
                            run.finish();
                        }
                    }
                } finally {
                    updateAdapter.release(sqliteStatement);
                }
                return result;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override // reactions.dao.PersistedReactionsDao
    public Object deleteByVideoId(final String videoId, Continuation<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                final ISpan parentSpan = Sentry.getSpan();
                final ISpan run = parentSpan == null ? null : parentSpan.startChild("db.sql.room", "com.rennonix.reactions.db.PersistedReactionsDao");
                final PersistedReactionsDao_Impl dao = PersistedReactionsDao_Impl.this;
                final SharedSQLiteStatement deleteAdapter = dao.deleteByVideoIdStatement;
                final RoomDatabase database = dao.database;
                final SupportSQLiteStatement sqliteStatement = deleteAdapter.acquire();
                // A null videoId binds SQL NULL; since videoId = NULL is never true in SQLite,
                // nothing is deleted and 0 is returned.
                if (videoId == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindString(1, videoId);
                }
                Integer n;
                try {
                    database.beginTransaction();
                    try {
                        // Resumes with the count removed; for example, 2 when a videoId has two
                        // rows with offline = 0.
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
                    deleteAdapter.release(sqliteStatement);
                }
                return n;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override // reactions.dao.PersistedReactionsDao
    public Object getByVideoId(String videoId, Continuation<? super PersistedReactions> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PersistedReactions WHERE videoId = ?", 1);
        if (videoId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, videoId);
        }
        // A one-shot read rather than a Flow: inTransaction is false, and the CancellationSignal
        // lets Room stop the query if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new QueryCallable(this, _statement, 1), continuation);
    }

    @Override // reactions.dao.PersistedReactionsDao
    public Object insert(final PersistedReactions entity, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                final ISpan parentSpan = Sentry.getSpan();
                final ISpan run = parentSpan == null ? null : parentSpan.startChild("db.sql.room", "com.rennonix.reactions.db.PersistedReactionsDao");
                final PersistedReactionsDao_Impl dao = PersistedReactionsDao_Impl.this;
                final RoomDatabase database = dao.database;
                // No shared statement is acquired here because the insertion adapter manages its
                // own, so only the transaction needs ending in finally.
                database.beginTransaction();
                try {
                    dao.insertionAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    if (run != null) {
                        run.setStatus(SpanStatus.OK);
                    }
                    // Returning inside try still runs finally, so the transaction ends and the
                    // span finishes before Unit reaches the caller.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    if (run != null) {
                        run.finish();
                    }
                }
            }
        };
        // With inTransaction set to true, Room runs the Callable on its transaction executor.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}
