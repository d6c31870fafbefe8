/*
 * Implements the video metadata DAO on Room, where each write method wraps its SQL in a Callable
 * that CoroutinesRoom.execute runs as a suspending call inside a database transaction. The write
 * methods other than upsert share prepared statements held in final fields: each call acquires its
 * statement, binds arguments, runs it between beginTransaction and endTransaction, and releases it
 * in a finally block. findByVideoId builds a one-off RoomSQLiteQuery and hands it to a query
 * callable along with a CancellationSignal. observeOffline returns a Flow that Room re-queries
 * whenever the VideoMetadata table changes.
 */
package app.videos.metadata;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.commondb.dao.EntityInsertAdapter;
import app.commondb.dao.SharedDeleteUpdateStatement;
import app.db.dao.RecordingSessionStatement;
import app.db.dao.SessionStatement;
import app.db.dao.UploadStateStatement;
import app.nortevia.db.DaoQueryCallable;
import app.nortevia.db.RecordingDaoQueryCallable;

import com.rennonix.commondb.room.LoomDatabase_Impl;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method that runs SQL creates a Sentry child span only when Sentry.getSpan() returns non-null;
 * all span calls are skipped otherwise.
 */
public final class VideoMetadataDaoImpl implements VideosMetadataDao {
    /**
     * Room database that owns every statement below and that each call opens its transaction on.
     */
    public final LoomDatabase_Impl database;
    /**
     * Writes the whole VideoMetadata entity passed to upsert.
     */
    public final EntityInsertAdapter upsertAdapter;
    /**
     * Update statement used by updateOffline, which binds offline at index 1 and videoId at index
     * 2.
     */
    public final SharedDeleteUpdateStatement setOfflineStatement;
    /**
     * Statement with no bound arguments; deleteAllNotOffline runs it and returns its affected-row
     * count.
     */
    public final RecordingSessionStatement countStatement;
    /**
     * Statement that takes the video id at index 1 and is run by deleteIfNotOffline.
     */
    public final SessionStatement deleteStatement;

    /**
     * Creates each adapter and statement once, so every later call reuses them against the same
     * database.
     */
    public VideoMetadataDaoImpl(LoomDatabase_Impl loomDatabase) {
        this.database = loomDatabase;
        this.upsertAdapter = new EntityInsertAdapter(loomDatabase, 1);
        this.setOfflineStatement = new SharedDeleteUpdateStatement(loomDatabase, 3);
        new UploadStateStatement(loomDatabase, 1);
        this.deleteStatement = new SessionStatement(loomDatabase, 3);
        this.countStatement = new RecordingSessionStatement(loomDatabase, 1);
    }

    @Override
    public Object upsert(final VideoMetadata videoMetadata, Continuation<? super Unit> continuation) {
        Callable<Unit> insertCallable = new Callable<Unit>() {
            @Override
            public Unit call() {
                // Read when call() runs, on the thread Room runs the callable on, rather than when
                // upsert is invoked.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.rennonix.videos.metadata.db.VideosMetadataDao") : null;
                RoomDatabase db = database;
                // If insert throws, the transaction ends without being marked successful, so Room
                // rolls the write back.
                db.beginTransaction();
                try {
                    upsertAdapter.insert(videoMetadata);
                    // setTransactionSuccessful() is reached only when insert() did not throw, and the OK status is set only on
                    // that path.
                    db.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction() and span.finish() run whether or not the write throws, so the span is
                    // finished on every path.
                    db.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        };
        // Passing true marks the work as transactional, so Room runs it on its transaction
        // executor while the Callable still opens its own transaction.
        return CoroutinesRoom.execute(this.database, true, insertCallable, continuation);
    }

    @Override
    public Object updateOffline(final String videoId, final boolean offline, Continuation<? super Unit> continuation) {
        Callable<Unit> insertCallable = new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.rennonix.videos.metadata.db.VideosMetadataDao") : null;
                // SharedSQLiteStatement reuses one compiled statement while it is free and
                // compiles a fresh one while another call holds it.
                SharedSQLiteStatement acquire = setOfflineStatement;
                RoomDatabase db = database;

                // Binding happens before beginTransaction() is called; the outer finally still hands the
                // statement back through release().
                SupportSQLiteStatement commonStatement = acquire.acquire();

                // SQLite has no boolean type, so offline is stored as 1 for true and 0 for false.
                commonStatement.bindLong(1, (long) (offline ? 1 : 0));

                String str = videoId;
                // A null videoId goes through bindNull instead of bindString; either way index 2 is bound, so no
                // placeholder is left unset.
                if (str == null) {
                    commonStatement.bindNull(2);
                } else {
                    commonStatement.bindString(2, str);
                }
                Unit unit;
                try {
                    db.beginTransaction();
                    try {
                        // The affected-row count is discarded; this method only reports completion
                        // through Unit.
                        commonStatement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        unit = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                        if(span != null) {
                            span.finish();
                        }
                    }
                } finally {
                    // Runs even when the inner block throws, so every acquire() on the shared statement
                    // is matched by a release().
                    acquire.release(commonStatement);
                }
                return unit;
            }
        };
        // Same transactional execute path as upsert.
        return CoroutinesRoom.execute(this.database, true, insertCallable, continuation);
    }

    @Override
    public Object deleteIfNotOffline(final String videoId, Continuation<? super Integer> continuation) {
        Callable<Integer> deleteCallback = new Callable<Integer>() {
            @Override
            public Integer call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.rennonix.videos.metadata.db.VideosMetadataDao") : null;
                SessionStatement recordingSessionStatement = deleteStatement;
                SupportSQLiteStatement acquire = recordingSessionStatement.acquire();
                String str = videoId;
                // A null id is bound through W0 at index 1 rather than passed to bindString.
                if (str == null) {
                    acquire.bindNull(1);
                }else {
                    acquire.bindString(1, str);
                }
                RoomDatabase loomDatabase = database;
                try {
                    loomDatabase.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of rows the statement changed,
                        // boxed into an Integer; 0 means it changed none.
                        Integer num = acquire.executeUpdateDelete();
                        loomDatabase.setTransactionSuccessful();
                        if(span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        // Returning inside the try still runs both finally blocks in order:
                        // endTransaction and span.finish first, then release.
                        return num;
                    }finally {
                        loomDatabase.endTransaction();
                        if(span != null) {
                            span.finish();
                        }
                    }
                }finally {
                    // Returns the statement on both success and failure; the count from executeUpdateDelete() is
                    // returned only when setTransactionSuccessful() was reached.
                    recordingSessionStatement.release(acquire);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, deleteCallback, continuation);
    }

    @Override
    public Object findByVideoId(String str, Continuation<? super VideoMetadata> continuation) {
        // The second argument is the placeholder count, 1 for the single videoId; acquire draws
        // the query object from Room's shared pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoMetadata WHERE videoId = ?", 1);
        if(str == null){
            query.bindNull(1);
        }else {
            query.bindString(1, str);
        }
        // Lets Room abort the running query when the calling coroutine is cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        DaoQueryCallable daoQueryCallable = new DaoQueryCallable(this,2,query);
        // false marks a read, so Room does not run this callable inside a transaction.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, daoQueryCallable, continuation);
    }

    @Override
    public Flow observeOffline() {
        // No placeholders, so the count is 0; offline = 1 matches rows whose flag updateOffline
        // stored as 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoMetadata WHERE offline = 1", 0);
        // Tables Room watches; any change to VideoMetadata makes the Flow re-run the query and
        // emit the new result.
        String strArr[] = {"VideoMetadata"};

        RecordingDaoQueryCallable recordingDaoQueryCallable = new RecordingDaoQueryCallable(this,3,query);

        // Nothing executes here; the query runs only once the returned Flow is collected.
        return CoroutinesRoom.createFlow(this.database, false, strArr, recordingDaoQueryCallable);
    }

    @Override
    public Object deleteAllNotOffline(Continuation<? super Integer> continuation) {
        Callable<Integer> countCallable = new Callable<Integer>() {
            @Override
            public Integer call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.rennonix.videos.metadata.db.VideosMetadataDao") : null;
                RecordingSessionStatement recordingSessionStatement = countStatement;
                RoomDatabase db = database;
                // Acquired before beginTransaction(); the outer finally returns it even when the query throws.
                SupportSQLiteStatement stmt = recordingSessionStatement.acquire();
                try {
                    db.beginTransaction();
                    try {
                        // No arguments are bound, so the statement runs exactly as prepared and
                        // reports how many rows it affected.
                        Integer num = stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        return num;
                    } finally {
                        db.endTransaction();
                        if(span != null){
                            span.finish();
                        }
                    }
                } finally {
                    recordingSessionStatement.release(stmt);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, countCallable, continuation);
    }
}
