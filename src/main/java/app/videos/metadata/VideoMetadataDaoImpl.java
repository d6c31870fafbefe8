package app.videos.metadata;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.commondb.dao.EntityInsertAdapter;
import app.commondb.dao.SharedDeleteUpdateStatement;
import app.coroutines.CoroutineFrame;
import app.db.dao.RecordingSessionStatement;
import app.db.dao.SessionStatement;
import app.db.dao.UploadStateStatement;
import app.lang.VoidResult;
import app.nortevia.db.DaoQueryCallable;
import app.nortevia.db.RecordingDaoQueryCallable;
import app.room.TypeConditions;
import app.sqlite.SqliteStatement;

import com.rennonix.commondb.room.LoomDatabase_Impl;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method that runs SQL creates a Sentry child span only when Sentry.c() returns non-null;
 * all span calls are skipped otherwise.
 */
public final class VideoMetadataDaoImpl implements VideosMetadataDao {
    public final LoomDatabase_Impl database;
    public final EntityInsertAdapter upsertAdapter;
    public final SharedDeleteUpdateStatement setOfflineStatement;
    public final RecordingSessionStatement countStatement;
    public final SessionStatement deleteStatement;

    public VideoMetadataDaoImpl(LoomDatabase_Impl loomDatabase) {
        this.database = loomDatabase;
        this.upsertAdapter = new EntityInsertAdapter(loomDatabase, 1);
        this.setOfflineStatement = new SharedDeleteUpdateStatement(loomDatabase, 3);
        new UploadStateStatement(loomDatabase, 1);
        this.deleteStatement = new SessionStatement(loomDatabase, 3);
        this.countStatement = new RecordingSessionStatement(loomDatabase, 1);
    }

    @Override
    public Object upsert(final VideoMetadata videoMetadata, Continuation<? super VoidResult> continuation) {
        Callable<VoidResult> insertCallable = new Callable<VoidResult>() {
            @Override
            public VoidResult call() {
                ISpan parentSpan = Sentry.c();
                ISpan span = parentSpan != null ? parentSpan.A("db.sql.room", "com.rennonix.videos.metadata.db.VideosMetadataDao") : null;
                RoomDatabase db = database;
                db.c();
                try {
                    upsertAdapter.e(videoMetadata);
                    // o() is reached only when e() did not throw, and the OK status is set only on
                    // that path.
                    db.o();
                    if (span != null) {
                        span.c(SpanStatus.OK);
                    }
                    return VoidResult.a;
                } finally {
                    // k() and span.b() run whether or not the write throws, so the span is
                    // finished on every path.
                    db.k();
                    if (span != null) {
                        span.b();
                    }
                }
            }
        };
        return TypeConditions.A(this.database, insertCallable, continuation);
    }

    @Override
    public Object updateOffline(final String videoId, final boolean offline, Continuation<? super VoidResult> continuation) {
        Callable<VoidResult> insertCallable = new Callable<VoidResult>() {
            @Override
            public VoidResult call() {
                ISpan parentSpan = Sentry.c();
                ISpan span = parentSpan != null ? parentSpan.A("db.sql.room", "com.rennonix.videos.metadata.db.VideosMetadataDao") : null;
                SharedSQLiteStatement acquire = setOfflineStatement;
                RoomDatabase db = database;

                // Binding happens before c() is called; the outer finally still hands the
                // statement back through acquire.c().
                SqliteStatement commonStatement = acquire.a();

                // Parameter 1 holds the flag as 1 or 0, the same encoding observeOffline filters
                // on with offline = 1.
                commonStatement.X((long) (offline ? 1 : 0), 1);

                String str = videoId;
                // A null videoId goes through W0 instead of E; either way index 2 is bound, so no
                // placeholder is left unset.
                if (str == null) {
                    commonStatement.W0(2);
                } else {
                    commonStatement.E(2, str);
                }
                VoidResult unit;
                try {
                    db.c();
                    try {
                        commonStatement.L();
                        db.o();
                        if (span != null) {
                            span.c(SpanStatus.OK);
                        }
                        unit = VoidResult.a;
                    } finally {
                        db.k();
                        if(span != null) {
                            span.b();
                        }
                    }
                } finally {
                    // Runs even when the inner block throws, so every a() on the shared statement
                    // is matched by a c().
                    acquire.c(commonStatement);
                }
                return unit;
            }
        };
        return TypeConditions.A(this.database, insertCallable, continuation);
    }

    @Override
    public Object deleteByVideoId(final String videoId, Continuation<? super Integer> continuation) {
        Callable<Integer> deleteCallback = new Callable<Integer>() {
            @Override
            public Integer call() {
                ISpan parentSpan = Sentry.c();
                ISpan span = parentSpan != null ? parentSpan.A("db.sql.room", "com.rennonix.videos.metadata.db.VideosMetadataDao") : null;
                SessionStatement recordingSessionStatement = deleteStatement;
                SqliteStatement acquire = recordingSessionStatement.a();
                String str = videoId;
                // A null id is bound through W0 at index 1 rather than passed to E.
                if (str == null) {
                    acquire.W0(1);
                }else {
                    acquire.E(1, str);
                }
                RoomDatabase loomDatabase = database;
                try {
                    loomDatabase.c();
                    try {
                        Integer num = acquire.L();
                        loomDatabase.o();
                        if(span != null) {
                            span.c(SpanStatus.OK);
                        }
                        return num;
                    }finally {
                        loomDatabase.k();
                        if(span != null) {
                            span.b();
                        }
                    }
                }finally {
                    // Returns the statement on both success and failure; the count from L() is
                    // returned only when o() was reached.
                    recordingSessionStatement.c(acquire);
                }
            }
        };
        return TypeConditions.A(this.database,deleteCallback,continuation);
    }

    @Override
    public Object findByVideoId(String str, CoroutineFrame continuation) {
        // The 1 is the number of bind arguments and must match the single ? in the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.d(1,"SELECT * FROM VideoMetadata WHERE videoId = ?");
        if(str == null){
            query.W0(1);
        }else {
            query.E(1,str);
        }
        // A fresh CancellationSignal is created per call, so cancelling one lookup never affects
        // another.
        CancellationSignal cancellationSignal = new CancellationSignal();
        DaoQueryCallable daoQueryCallable = new DaoQueryCallable(this,2,query);
        return TypeConditions.B(this.database,false,cancellationSignal,daoQueryCallable,continuation);
    }

    @Override
    public Flow observeOffline() {
        // No bind arguments, hence the count of 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.d(0,"SELECT * FROM VideoMetadata WHERE offline = 1");
        // The Flow is tied to this table name; it must name every table the query reads.
        String strArr[] = {"VideoMetadata"};

        RecordingDaoQueryCallable recordingDaoQueryCallable = new RecordingDaoQueryCallable(this,3,query);

        return TypeConditions.w(this.database,strArr,recordingDaoQueryCallable);
    }

    @Override
    public Object countVideos(Continuation<? super Integer> continuation) {
        Callable<Integer> countCallable = new Callable<Integer>() {
            @Override
            public Integer call() {
                ISpan parentSpan = Sentry.c();
                ISpan span = parentSpan != null ? parentSpan.A("db.sql.room", "com.rennonix.videos.metadata.db.VideosMetadataDao") : null;
                RecordingSessionStatement recordingSessionStatement = countStatement;
                RoomDatabase db = database;
                // Acquired before c(); the outer finally returns it even when c() or L() throws.
                SqliteStatement stmt = recordingSessionStatement.a();
                try {
                    db.c();
                    try {
                        Integer num = stmt.L();
                        db.o();
                        if (span != null) {
                            span.c(SpanStatus.OK);
                        }
                        return num;
                    } finally {
                        db.k();
                        if(span != null){
                            span.b();
                        }
                    }
                } finally {
                    recordingSessionStatement.c(stmt);
                }
            }
        };
        return TypeConditions.A(this.database, countCallable, continuation);
    }
}
