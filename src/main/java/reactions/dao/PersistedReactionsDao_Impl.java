package reactions.dao;

import android.os.CancellationSignal;

import adapter.PersistedReactionsInsertAdapter;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.commondb.dao.PersistedCommentDeleteStatement;
import app.commondb.dao.DeleteByVideoIdStatement;

import com.rennonix.commondb.room.LoomDatabase_Impl;

import app.db.dao.QueryCallable;
import app.db.dao.UploadSessionStatement;

import continuation.ContinuationFrame;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import oh.d0_2;

import roomsupport.RoomCoroutines;

import sqlite.SqliteStatement;

/**
 * Every write below follows one shape: take a statement, bind it, run it inside the database
 * calls, then return the statement in an outer finally. All spans use the same two strings.
 */
public final class PersistedReactionsDao_Impl implements PersistedReactionsDao {

    public final LoomDatabase_Impl database;

    public final PersistedReactionsInsertAdapter insertionAdapter;

    public final PersistedCommentDeleteStatement updateFlagStatement;

    public final DeleteByVideoIdStatement deleteByVideoIdStatement;

    public final UploadSessionStatement deleteAllStatement;

    public PersistedReactionsDao_Impl(LoomDatabase_Impl __db) {
        // The statement fields are final and built once per DAO, then reused by every call.
        this.database = __db;
    this.insertionAdapter = new PersistedReactionsInsertAdapter(__db, 1);
    this.updateFlagStatement = new PersistedCommentDeleteStatement(__db, 2);
    this.deleteByVideoIdStatement = new DeleteByVideoIdStatement(__db, 3);
    this.deleteAllStatement = new UploadSessionStatement(__db, 3);
    }

    @Override // reactions.dao.PersistedReactionsDao
    public Object deleteAll(Continuation<? super Integer> continuation) {
        // This binds nothing, so the statement runs as prepared. The Integer it yields is returned
        // to the caller.
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                // Traces the query as a child of the current Sentry span, if any.
                final ISpan parentSpan = Sentry.c();
                final ISpan run = parentSpan == null ? null : parentSpan.A("db.sql.room", "com.rennonix.reactions.db.PersistedReactionsDao");
                final PersistedReactionsDao_Impl dao = PersistedReactionsDao_Impl.this;
                final SharedSQLiteStatement deleteAdapter = dao.deleteAllStatement;
                final RoomDatabase database = dao.database;
                final SqliteStatement sqliteStatement = deleteAdapter.a();
                Integer n;
                try {
                    database.c();
                    try {
                        n = sqliteStatement.L();
                        database.o();
                        if (run != null) {
                            run.c(SpanStatus.OK);
                        }
                    } finally {
                        database.k();
                        if (run != null) {
                            run.b();
                        }
                    }
                } finally {
                    // This runs even if the inner finally throws, so the statement goes back to
                    // deleteAdapter on every exit path.
                    deleteAdapter.c(sqliteStatement);
                }
                return n;
            }
        };
        return RoomCoroutines.execute(this.database, callable, continuation);
    }

    @Override // reactions.dao.PersistedReactionsDao
    public Object updateFlag(final String id, final boolean flag, Continuation<? super d0_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                final ISpan parentSpan = Sentry.c();
                final ISpan run = parentSpan == null ? null : parentSpan.A("db.sql.room", "com.rennonix.reactions.db.PersistedReactionsDao");
                final PersistedReactionsDao_Impl dao = PersistedReactionsDao_Impl.this;
                final SharedSQLiteStatement updateAdapter = dao.updateFlagStatement;
                final RoomDatabase database = dao.database;
                final SqliteStatement sqliteStatement = updateAdapter.a();
                // SQLite stores booleans as 0 or 1.
                sqliteStatement.X((long) (flag ? 1 : 0), 1);
                if (id == null) {
                    sqliteStatement.W0(2);
                } else {
                    sqliteStatement.E(2, id);
                }
                d0_2 result;
                try {
                    database.c();
                    try {
                        // The affected count is discarded, so an id matching no row still
                        // completes normally with d0_2.a.
                        sqliteStatement.L();
                        database.o();
                        if (run != null) {
                            run.c(SpanStatus.OK);
                        }
                        // result is set only after the span is marked OK. On any exception the
                        // method throws instead of returning it.
                        result = d0_2.a;
                    } finally {
                        database.k();
                        if (run != null) {
                            run.b();
                        }
                    }
                } finally {
                    updateAdapter.c(sqliteStatement);
                }
                return result;
            }
        };
        return RoomCoroutines.execute(this.database, callable, continuation);
    }

    @Override // reactions.dao.PersistedReactionsDao
    public Object deleteByVideoId(final String videoId, Continuation<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                final ISpan parentSpan = Sentry.c();
                final ISpan run = parentSpan == null ? null : parentSpan.A("db.sql.room", "com.rennonix.reactions.db.PersistedReactionsDao");
                final PersistedReactionsDao_Impl dao = PersistedReactionsDao_Impl.this;
                final SharedSQLiteStatement deleteAdapter = dao.deleteByVideoIdStatement;
                final RoomDatabase database = dao.database;
                final SqliteStatement sqliteStatement = deleteAdapter.a();
                if (videoId == null) {
                    sqliteStatement.W0(1);
                } else {
                    sqliteStatement.E(1, videoId);
                }
                Integer n;
                try {
                    database.c();
                    try {
                        n = sqliteStatement.L();
                        database.o();
                        if (run != null) {
                            run.c(SpanStatus.OK);
                        }
                    } finally {
                        database.k();
                        if (run != null) {
                            run.b();
                        }
                    }
                } finally {
                    deleteAdapter.c(sqliteStatement);
                }
                return n;
            }
        };
        return RoomCoroutines.execute(this.database, callable, continuation);
    }

    @Override // reactions.dao.PersistedReactionsDao
    public Object getByVideoId(String videoId, ContinuationFrame continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(1, "SELECT * FROM PersistedReactions WHERE videoId = ?");
        if (videoId == null) {
            _statement.W0(1);
        } else {
            _statement.E(1, videoId);
        }
        // This is a one-shot read; each call creates a fresh CancellationSignal that is never
        // shared.
        return RoomCoroutines.executeCancellable(this.database, false, new CancellationSignal(), new QueryCallable(this, _statement, 1), continuation);
    }

    @Override // reactions.dao.PersistedReactionsDao
    public Object insert(final PersistedReactionsEntity entity, Continuation<? super d0_2> continuation) {
        // No shared statement is taken here, so one try/finally is enough. The returned value
        // leaves only after that finally has run.
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                final ISpan parentSpan = Sentry.c();
                final ISpan run = parentSpan == null ? null : parentSpan.A("db.sql.room", "com.rennonix.reactions.db.PersistedReactionsDao");
                final PersistedReactionsDao_Impl dao = PersistedReactionsDao_Impl.this;
                final RoomDatabase database = dao.database;
                database.c();
                try {
                    dao.insertionAdapter.e(entity);
                    database.o();
                    if (run != null) {
                        run.c(SpanStatus.OK);
                    }
                    return d0_2.a;
                } finally {
                    database.k();
                    if (run != null) {
                        run.b();
                    }
                }
            }
        };
        return RoomCoroutines.execute(this.database, callable, continuation);
    }
}
