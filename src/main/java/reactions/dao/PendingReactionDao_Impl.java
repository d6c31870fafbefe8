package reactions.dao;

import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;

import app.commondb.dao.PendingQueryCallable;
import app.commondb.dao.RoomQueryCallable;
import app.db.dao.TransactionCallable;
import app.db.dao.UploadStateStatement;

import com.rennonix.commondb.room.LoomDatabase_Impl;
import com.rennonix.commonrepo.RepoContinuation;

import continuation.ContinuationFrame;

import kotlinx.coroutines.flow.c1_2;

import model.DbEntity;

import app.nortevia.db.RoomCallable;

import roomsupport.RoomCoroutines;

/**
 * Writes go through RoomCoroutines.execute. Reads return either a flow or a one-shot cancellable
 * result.
 */
public final class PendingReactionDao_Impl implements PendingReactionDao {

    public final LoomDatabase_Impl database;

    public final PendingReactionInsertAdapter insertionAdapter;

    public final UploadStateStatement deleteByLocalIdStatement;

    public PendingReactionDao_Impl(LoomDatabase_Impl __db) {
        this.database = __db;
    this.insertionAdapter = new PendingReactionInsertAdapter(__db);
    // This is built once and reused by every deleteByLocalId call through
    // PendingReactionDeleteCallable.
    this.deleteByLocalIdStatement = new UploadStateStatement(__db, 2);
    }

    @Override // reactions.dao.PendingReactionDao
    public Object insert(DbEntity entity, ContinuationFrame continuation) {
        PendingReaction pendingReaction = (PendingReaction) entity;
        return RoomCoroutines.execute(this.database, new TransactionCallable(this, 1, pendingReaction), continuation);
    }

    @Override // reactions.dao.PendingReactionDao
    public Object deleteByLocalId(long localId, ContinuationFrame continuation) {
        return RoomCoroutines.execute(this.database, new PendingReactionDeleteCallable(this, localId), continuation);
    }

    @Override // reactions.dao.PendingReactionDao
    public c1_2 getAll() {
        // The first argument equals the number of ? placeholders: 0 here and 1 in the queries
        // below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.d(0, "SELECT * FROM PendingReaction");
        // The table array lists PendingReaction, the only table this query reads.
        return RoomCoroutines.createFlow(this.database, new String[]{"PendingReaction"}, new PendingQueryCallable(this, 3, statement));
    }

    @Override // reactions.dao.PendingReactionDao
    public c1_2 observeByVideoId(String videoId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(1, "SELECT * FROM PendingReaction WHERE videoId = ?");
        if (videoId == null) {
            _statement.W0(1);
        } else {
            _statement.E(1, videoId);
        }
        return RoomCoroutines.createFlow(this.database, new String[]{"PendingReaction"}, new RoomCallable(this, 4, _statement));
    }

    @Override // reactions.dao.PendingReactionDao
    public Object getByLocalId(long localId, RepoContinuation continuation) {
        final RoomSQLiteQuery sql = RoomSQLiteQuery.d(1, "SELECT * FROM PendingReaction WHERE localId = ?");
        sql.X(localId, 1);
        // Each call creates its own CancellationSignal, so no signal is ever shared between reads.
        return RoomCoroutines.executeCancellable(this.database, false, new CancellationSignal(), new RoomQueryCallable(this, sql, 3), continuation);
    }
}
