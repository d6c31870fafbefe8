/*
 * Room data access for pending reactions, built on LoomDatabase_Impl. Writes (insert,
 * deleteByLocalId) go to CoroutinesRoom.execute with inTransaction true, so each runs as a
 * suspending call on Room's transaction executor. Reads either build a Flow over the
 * PendingReaction table or run a single cancellable query. The delete path goes through
 * PendingReactionDeleteCallable, which reads this object's public database and
 * deleteByLocalIdStatement fields.
 */
package reactions.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.commondb.dao.PendingQueryCallable;
import app.commondb.dao.RoomQueryCallable;
import app.db.dao.TransactionCallable;
import app.db.dao.UploadStateStatement;

import com.rennonix.commondb.room.LoomDatabase_Impl;
import com.rennonix.commonrepo.PendingCommentModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.nortevia.db.RoomCallable;

/**
 * Writes go through CoroutinesRoom.execute. Reads return either a flow or a one-shot cancellable
 * result.
 */
public final class PendingReactionDao_Impl implements PendingReactionDao {

    public final LoomDatabase_Impl database;

    public final PendingReactionInsertAdapter insertAdapter;

    /**
     * PendingReactionDeleteCallable acquires this shared statement, binds the localId at index 1
     * and releases it after each delete.
     */
    public final UploadStateStatement deleteByLocalIdStatement;

    public PendingReactionDao_Impl(LoomDatabase_Impl __db) {
        this.database = __db;
    this.insertAdapter = new PendingReactionInsertAdapter(__db);
    this.deleteByLocalIdStatement = new UploadStateStatement(__db, 2);
    }

    @Override // reactions.dao.PendingReactionDao
    public Object insert(PendingCommentModel entity, Continuation<? super Unit> continuation) {
        // The cast requires a PendingReaction; any other PendingCommentModel throws
        // ClassCastException here, before a transaction starts.
        PendingReaction pendingReaction = (PendingReaction) entity;
        return CoroutinesRoom.execute(this.database, true, new TransactionCallable(this, 1, pendingReaction), continuation);
    }

    @Override // reactions.dao.PendingReactionDao
    public Object deleteByLocalId(long localId, Continuation<? super Integer> continuation) {
        // Resumes with the number of rows removed, for example 0 when no row has that localId.
        return CoroutinesRoom.execute(this.database, true, new PendingReactionDeleteCallable(this, localId), continuation);
    }

    @Override // reactions.dao.PendingReactionDao
    public Flow<List<PendingReaction>> getAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PendingReaction", 0);
        // Room re-runs the query and emits a new list each time a write invalidates the
        // PendingReaction table.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"PendingReaction"}, new PendingQueryCallable(this, 3, statement));
    }

    @Override // reactions.dao.PendingReactionDao
    public Flow<List<PendingReaction>> observeByVideoId(String videoId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PendingReaction WHERE videoId = ?", 1);
        // A null videoId binds SQL NULL, and since videoId = NULL is never true in SQLite, the
        // flow then emits only empty lists.
        if (videoId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, videoId);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"PendingReaction"}, new RoomCallable(this, 4, _statement));
    }

    @Override // reactions.dao.PendingReactionDao
    public Object getByLocalId(long localId, Continuation<? super PendingReaction> continuation) {
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM PendingReaction WHERE localId = ?", 1);
        sql.bindLong(1, localId);
        // The CancellationSignal lets Room abort the query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new RoomQueryCallable(this, sql, 3), (Continuation) continuation);
    }
}
