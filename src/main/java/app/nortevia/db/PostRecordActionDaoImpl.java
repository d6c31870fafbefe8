package app.nortevia.db;

import android.os.CancellationSignal;

import androidx.room.r_2;

import app.db.dao.RecordingSessionConverters;

import com.rennonix.commondb.room.LoomDatabase_Impl;
import com.rennonix.nortevia.data.AddActionContinuation;
import com.rennonix.nortevia.data.ExecuteAllForDataContinuation;

import java.util.UUID;

import kotlinx.coroutines.flow.c1_2;

import sh.c_2;

/**
 * DAO for the PostRecordActions table. Each method passes a callable and the database to a7.c_2.
 */
public final class PostRecordActionDaoImpl implements AnalyticsDao {

    public final LoomDatabase_Impl database;

    public final RoomInsertAdapter insertAdapter;

    public final RoomStatement statement;

    public final RoomUpdateStatement updateStatement;

    public PostRecordActionDaoImpl(LoomDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new RoomInsertAdapter(this, database);
        this.statement = new RoomStatement(database, 0);
        this.updateStatement = new RoomUpdateStatement(database, 0);
    }

    @Override // app.nortevia.db.AnalyticsDao
    public final Object deleteBySessionId(UUID uuid, c_2 continuation) {
        return a7.c_2.A(this.database, new RoomQueryCallable(this, 0, uuid), continuation);
    }

    @Override // app.nortevia.db.AnalyticsDao
    public final Object deleteById(UUID uuid, c_2 continuation) {
        return a7.c_2.A(this.database, new RoomTaskCallable(this, 0, uuid), continuation);
    }

    @Override // app.nortevia.db.AnalyticsDao
    public final Object findBySessionId(UUID uuid, ExecuteAllForDataContinuation continuation) {
        // The single placeholder is bound at index 1 with the UUID string from the same converter
        // used when rows are read.
        r_2 _statement = r_2.d(1, "SELECT * FROM PostRecordActions WHERE recordingSessionId = ?");
        _statement.E(1, RecordingSessionConverters.uuidToString(uuid));
        // RecordingDaoQueryCallable kind 0 releases this statement after one run, so a new
        // statement is built on every call.
        return a7.c_2.B(this.database, false, new CancellationSignal(), new RecordingDaoQueryCallable(this, 0, _statement), continuation);
    }

    @Override // app.nortevia.db.AnalyticsDao
    public final c1_2 getAll() {
        // DaoQueryCallable kind 0 keeps this statement across runs and releases it only in
        // finalize.
        return a7.c_2.w(this.database, new String[]{"PostRecordActions"}, new DaoQueryCallable(this, 0, r_2.d(0, "SELECT * FROM PostRecordActions")));
    }

    @Override // app.nortevia.db.AnalyticsDao
    public final Object insert(PostRecordAction postRecordAction, AddActionContinuation continuation) {
        return a7.c_2.A(this.database, new RoomCallable(this, 0, postRecordAction), continuation);
    }
}
