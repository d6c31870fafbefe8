/*
 * Room access to the PersistedComments table, with each call run through CoroutinesRoom.execute as
 * a suspending call. The update and delete methods follow one order: acquire a shared compiled
 * statement, bind parameters, begin a transaction, execute, mark it successful, end the
 * transaction, then release the statement. A Sentry child span times the work and gets an OK
 * status only on success. The statements and insert adapter are created once in the constructor
 * and reused by every call, and the single read goes through RoomQueryCallable2 with a
 * cancellation signal.
 */
package app.commondb.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.rennonix.commondb.room.LoomDatabase_Impl;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class PersistedCommentsDao_Impl implements PendingCommentQueries {

   public final LoomDatabase_Impl __db;
   public final PersistedCommentClearStatement __clearStatement;
   public final PersistedCommentUpdateStatement __updateOfflineStatement;
   /**
    * Built with kind 0, which deletes rows for one video whose offline flag is 0.
    */
   public final PersistedCommentDeleteStatement __deleteNonOfflineStatement;
   public final PersistedCommentInsertAdapter __insertAdapterOfPersistedCommentsEntity;

   public PersistedCommentsDao_Impl(LoomDatabase_Impl __db) {
      this.__db = __db;
      this.__insertAdapterOfPersistedCommentsEntity = new PersistedCommentInsertAdapter(__db);
      // Kind 0 gives UPDATE PersistedComments SET offline = ? WHERE videoId = ?.
      this.__updateOfflineStatement = new PersistedCommentUpdateStatement(__db, 0);
      this.__deleteNonOfflineStatement = new PersistedCommentDeleteStatement(__db, 0);
      this.__clearStatement = new PersistedCommentClearStatement(__db);
   }

   @Override
   public Object countPending(Continuation<? super Integer> $completion) {
      // Passing true makes Room run the callable on its transaction dispatcher, keeping it apart
      // from other writes.
      return CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public final Object call() {
            ISpan parentSpan = Sentry.getSpan();
            ISpan span = null;
            if (parentSpan != null) {
               span = parentSpan.startChild("db.sql.room", "com.rennonix.comments.db.PersistedCommentsDao");
            }

            SharedSQLiteStatement statement = PersistedCommentsDao_Impl.this.__clearStatement;
            RoomDatabase database = PersistedCommentsDao_Impl.this.__db;
            SupportSQLiteStatement stmt = statement.acquire();

            Integer count;
            try {
               database.beginTransaction();

               try {
                  // The result is the number of rows the clear statement changed, not a count read
                  // by a query, and it is zero when nothing matched.
                  count = Integer.valueOf(stmt.executeUpdateDelete());
                  database.setTransactionSuccessful();
                  if (span != null) {
                     span.setStatus(SpanStatus.OK);
                  }
               } finally {
                  // endTransaction commits only if setTransactionSuccessful ran; when
                  // executeUpdateDelete throws, the change is rolled back and the span ends
                  // without a status.
                  database.endTransaction();
                  if (span != null) {
                     span.finish();
                  }
               }
            } finally {
               // Releasing returns the compiled statement to its shared holder so the next call
               // can reuse it; this runs even if beginTransaction throws.
               statement.release(stmt);
            }

            return count;
         }
      }, $completion);
   }

   @Override
   public Object setPendingFlag(final String videoId, final boolean offline, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public final Object call() {
            ISpan parentSpan = Sentry.getSpan();
            ISpan span = null;
            if (parentSpan != null) {
               span = parentSpan.startChild("db.sql.room", "com.rennonix.comments.db.PersistedCommentsDao");
            }

            SharedSQLiteStatement statement = PersistedCommentsDao_Impl.this.__updateOfflineStatement;
            RoomDatabase database = PersistedCommentsDao_Impl.this.__db;
            SupportSQLiteStatement stmt = statement.acquire();
            // Parameter 1 is the flag as 1 or 0 and parameter 2 is the videoId, matching the order
            // in the update SQL; a null videoId matches no rows.
            stmt.bindLong(1, (long)(offline ? 1 : 0));
            if (videoId == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, videoId);
            }

            Unit unit;
            try {
               database.beginTransaction();

               try {
                  stmt.executeUpdateDelete();
                  database.setTransactionSuccessful();
                  if (span != null) {
                     span.setStatus(SpanStatus.OK);
                  }

                  unit = Unit.INSTANCE;
               } finally {
                  database.endTransaction();
                  if (span != null) {
                     span.finish();
                  }
               }
            } finally {
               statement.release(stmt);
            }

            return unit;
         }
      }, $completion);
   }

   @Override
   public Object countForVideo(final String videoId, Continuation<? super Integer> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public final Object call() {
            ISpan parentSpan = Sentry.getSpan();
            ISpan span = null;
            if (parentSpan != null) {
               span = parentSpan.startChild("db.sql.room", "com.rennonix.comments.db.PersistedCommentsDao");
            }

            // Uses the kind 0 delete statement, so this removes the video's rows with offline = 0
            // and keeps the rows flagged offline.
            SharedSQLiteStatement statement = PersistedCommentsDao_Impl.this.__deleteNonOfflineStatement;
            RoomDatabase database = PersistedCommentsDao_Impl.this.__db;
            SupportSQLiteStatement stmt = statement.acquire();
            if (videoId == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, videoId);
            }

            Integer count;
            try {
               database.beginTransaction();

               try {
                  // The result is the number of rows deleted: with three rows for the video, one
                  // of them offline, the result is 2.
                  count = Integer.valueOf(stmt.executeUpdateDelete());
                  database.setTransactionSuccessful();
                  if (span != null) {
                     span.setStatus(SpanStatus.OK);
                  }
               } finally {
                  database.endTransaction();
                  if (span != null) {
                     span.finish();
                  }
               }
            } finally {
               statement.release(stmt);
            }

            return count;
         }
      }, $completion);
   }

   @Override
   public Object updateText(String videoId, Continuation<? super PersistedCommentsEntity> $completion) {
      // A read, so it runs with inTransaction false; a null videoId is bound as NULL, which no
      // videoId = ? comparison matches.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PersistedComments WHERE videoId = ?", 1);
      if (videoId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, videoId);
      }

      // The signal lets Room cancel the query when the calling coroutine is cancelled.
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, (java.util.concurrent.Callable) new RoomQueryCallable2(this, statement, 0), $completion);
   }

   @Override
   public Object persistComments(final PersistedCommentsEntity comments, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public final Unit call() {
            ISpan parentSpan = Sentry.getSpan();
            ISpan span = null;
            if (parentSpan != null) {
               span = parentSpan.startChild("db.sql.room", "com.rennonix.comments.db.PersistedCommentsDao");
            }

            RoomDatabase database = PersistedCommentsDao_Impl.this.__db;
            // Here the transaction starts before the try, so endTransaction in finally runs only
            // once beginTransaction has succeeded.
            database.beginTransaction();

            Unit unit;
            try {
               // The adapter's INSERT OR REPLACE overwrites any existing row whose key conflicts
               // with this entity.
               PersistedCommentsDao_Impl.this.__insertAdapterOfPersistedCommentsEntity.insert(comments);
               database.setTransactionSuccessful();
               if (span != null) {
                  span.setStatus(SpanStatus.OK);
               }

               unit = Unit.INSTANCE;
            } finally {
               database.endTransaction();
               if (span != null) {
                  span.finish();
               }

            }

            return unit;
         }
      }, $completion);
   }
}
