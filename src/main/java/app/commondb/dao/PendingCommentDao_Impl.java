package app.commondb.dao;

import android.os.CancellationSignal;

import androidx.room.r_2;

import com.rennonix.commondb.room.LoomDatabase_Impl;
import com.rennonix.commonrepo.RetryContinuation;

import kf.PendingCommentModel;

import kotlinx.coroutines.flow.c1_2;

public final class PendingCommentDao_Impl implements PendingCommentDao {

   public final LoomDatabase_Impl __db;
   public final PendingCommentInsertAdapter __insertAdapterOfPendingCommentEntity;
   public final PendingCommentDeleteAdapter __deleteAdapterOfPendingCommentEntity;

   public PendingCommentDao_Impl(LoomDatabase_Impl __db) {
      this.__db = __db;
      this.__insertAdapterOfPendingCommentEntity = new PendingCommentInsertAdapter(this, __db);
      this.__deleteAdapterOfPendingCommentEntity = new PendingCommentDeleteAdapter(__db, 0);
   }

   @Override
   public Object insert(final PendingCommentModel comment, sh.c_2 $completion) {
      // This throws ClassCastException unless comment is a PendingCommentEntity.
      final PendingCommentEntity commentEntity = (PendingCommentEntity) comment;
      return a7.c_2.A(this.__db, new DaoCallable(this, 0, commentEntity), $completion);
   }

   @Override
   public c1_2 observeByVideoId(String videoId) {
      // The query has one bind parameter, videoId at position 1.
      final r_2 statement = r_2.d(1, "SELECT * FROM PendingComment WHERE videoId = ?");
      if (videoId == null) {
         statement.W0(1);
      } else {
         statement.E(1, videoId);
      }

      // Index 0 selects the PendingComment list branch. The listed table is the one the query
      // reads.
      return a7.c_2.w(this.__db, new String[]{"PendingComment"}, new PendingQueryCallable(this, 0, statement));
   }

   @Override
   public Object getByLocalId(long localId, RetryContinuation $completion) {
      final r_2 statement = r_2.d(1, "SELECT * FROM PendingComment WHERE localId = ?");
      // X takes the value first and the position second, the reverse of E.
      statement.X(localId, 1);
      // A new signal is created for each call and passed along with the query.
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return a7.c_2.B(this.__db, false, _cancellationSignal, new DaoQueryCallable(this, 0, statement), $completion);
   }

   @Override
   public Object deleteByLocalId(final long localId, sh.c_2 $completion) {
      return a7.c_2.A(this.__db, new PendingCommentIdCallable(this, localId), $completion);
   }

   @Override
   public c1_2 getAll() {
      final r_2 statement = r_2.d(0, "SELECT * FROM PendingComment");
      return a7.c_2.w(this.__db, new String[]{"PendingComment"}, new RoomQueryCallable(this, statement, 0));
   }
}
