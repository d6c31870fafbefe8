/*
 * Implements the post-record action DAO by handing Room's coroutine helpers one callable per
 * operation, each built with kind 0 and this DAO as receiver. Writes pass true to
 * CoroutinesRoom.execute, so they run inside a transaction, while reads pass false. getForSession
 * builds a one-shot query that its callable releases after it runs. getAll keeps its query for the
 * life of the flow.
 */
package app.nortevia.db;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.db.dao.RecordingSessionConverters;

import java.util.List;
import java.util.UUID;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the PostRecordActions table. Each method passes a callable and the database to CoroutinesRoom.
 */
public final class PostRecordActionDaoImpl implements AnalyticsDao {

    public final RoomDatabase database;

    public final RoomInsertAdapter insertAdapter;

    public final RoomStatement statement;

    public final RoomUpdateStatement updateStatement;

    /**
     * The helpers are built once per DAO and reused by every later call; the insert adapter also
     * receives this DAO.
     */
    public PostRecordActionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new RoomInsertAdapter(this, database);
        this.statement = new RoomStatement(database, 0);
        this.updateStatement = new RoomUpdateStatement(database, 0);
    }

    @Override // app.nortevia.db.AnalyticsDao
    public final Object deleteForSession(UUID uuid, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new RoomQueryCallable(this, 0, uuid), continuation);
    }

    @Override // app.nortevia.db.AnalyticsDao
    public final Object deleteById(UUID uuid, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new RoomTaskCallable(this, 0, uuid), continuation);
    }

    @Override // app.nortevia.db.AnalyticsDao
    public final Object getForSession(UUID uuid, Continuation<? super List<PostRecordActionEntity>> continuation) {
        // Parameters are 1-based, so index 1 fills the single placeholder with the session id as
        // text from uuidToString.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PostRecordActions WHERE recordingSessionId = ?", 1);
        _statement.bindString(1, RecordingSessionConverters.uuidToString(uuid));
        // The CancellationSignal lets Room abort the query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new RecordingDaoQueryCallable(this, 0, _statement), continuation);
    }

    @Override // app.nortevia.db.AnalyticsDao
    public final Flow<List<PostRecordActionEntity>> getAll() {
        // The table array names the table whose changes make the flow query again; the query is
        // created once and stays with the callable until its finalize.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"PostRecordActions"}, new DaoQueryCallable(this, 0, RoomSQLiteQuery.acquire("SELECT * FROM PostRecordActions", 0)));
    }

    @Override // app.nortevia.db.AnalyticsDao
    public final Object insert(PostRecordActionEntity postRecordAction, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new RoomCallable(this, 0, postRecordAction), continuation);
    }
}
