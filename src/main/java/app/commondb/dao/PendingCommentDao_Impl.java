/*
 * Room access to the PendingComment table. Writes and one-shot reads are handed to
 * CoroutinesRoom.execute as callables that resume the given continuation. observeByVideoId and
 * getAll wrap a SELECT in a Flow that CoroutinesRoom.createFlow re-runs whenever the
 * PendingComment table changes. The database, insert adapter and delete statement are created once
 * in the constructor and shared by every call.
 */
package app.commondb.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.rennonix.commondb.room.LoomDatabase_Impl;
import com.rennonix.commonrepo.PendingCommentModel;


import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class PendingCommentDao_Impl implements PendingCommentDao {

   public final LoomDatabase_Impl database;
   public final EntityInsertAdapter insertAdapter;
   public final SharedDeleteUpdateStatement deleteStatement;

   public PendingCommentDao_Impl(LoomDatabase_Impl __db) {
      this.database = __db;
      this.insertAdapter = new EntityInsertAdapter(this, __db);
      this.deleteStatement = new SharedDeleteUpdateStatement(__db, 0);
   }

   @Override
   public Object insert(final PendingCommentModel comment, Continuation<? super Unit> $completion) {
      // The model must be a PendingCommentEntity; any other implementation makes this cast throw
      // ClassCastException before any database work starts.
      final PendingCommentEntity commentEntity = (PendingCommentEntity) comment;
      return CoroutinesRoom.execute(this.database, true, new DaoCallable(this, 0, commentEntity), $completion);
   }

   @Override
   public Flow<List<PendingCommentEntity>> observeByVideoId(String videoId) {
      // A null videoId is bound as SQL NULL, and because videoId = NULL is never true in SQL, the
      // flow then emits empty lists.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PendingComment WHERE videoId = ?", 1);
      if (videoId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, videoId);
      }

      // Index 0 selects the PendingComment branch of PendingQueryCallable, which turns each row
      // into a PendingCommentEntity.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"PendingComment"}, new PendingQueryCallable(this, 0, statement));
   }

   @Override
   public Object getByLocalId(long localId, Continuation<? super PendingCommentEntity> $completion) {
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PendingComment WHERE localId = ?", 1);
      statement.bindLong(1, localId);
      // The signal lets Room cancel the running query if the calling coroutine is cancelled.
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new DaoQueryCallable(this, 0, statement), $completion);
   }

   @Override
   public Object deleteByLocalId(final long localId, Continuation<? super Integer> $completion) {
      return CoroutinesRoom.execute(this.database, true, new PendingCommentIdCallable(this, localId), $completion);
   }

   @Override
   public Flow<List<PendingCommentEntity>> getAll() {
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PendingComment", 0);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"PendingComment"}, (java.util.concurrent.Callable) new RoomQueryCallable(this, statement, 0));
   }
}
