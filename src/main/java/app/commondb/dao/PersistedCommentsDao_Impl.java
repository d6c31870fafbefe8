package app.commondb.dao;

import android.os.CancellationSignal;

import androidx.room.p_2;
import androidx.room.r_2;
import androidx.room.t_2;

import com.rennonix.commondb.room.LoomDatabase_Impl;

import io.sentry.c6_2;
import io.sentry.o3_2;
import io.sentry.y0_2;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import oh.d0_2;

public final class PersistedCommentsDao_Impl implements PendingCommentQueries {

   public final LoomDatabase_Impl __db;
   public final PersistedCommentClearStatement __clearStatement;
   public final PersistedCommentUpdateStatement __updateOfflineStatement;
   public final PersistedCommentDeleteStatement __deleteNonOfflineStatement;
   public final PersistedCommentInsertAdapter __insertAdapterOfPersistedCommentsEntity;

   /**
    * Every statement is built with kind 0. Other kinds produce SQL for other tables.
    */
   public PersistedCommentsDao_Impl(LoomDatabase_Impl __db) {
      this.__db = __db;
      this.__insertAdapterOfPersistedCommentsEntity = new PersistedCommentInsertAdapter(__db);
      this.__updateOfflineStatement = new PersistedCommentUpdateStatement(__db, 0);
      this.__deleteNonOfflineStatement = new PersistedCommentDeleteStatement(__db, 0);
      this.__clearStatement = new PersistedCommentClearStatement(__db, 0);
   }

   @Override
   public Object countPending(Continuation<? super Integer> $completion) {
      return a7.c_2.A(this.__db, new Callable() {
         @Override
         public final Object call() {
            // The child span is opened only when a current span exists. It gets OK status only on
            // success and is finished either way.
            y0_2 parentSpan = o3_2.c();
            y0_2 span = null;
            if (parentSpan != null) {
               span = parentSpan.A("db.sql.room", "com.rennonix.comments.db.PersistedCommentsDao");
            }

            t_2 statement = PersistedCommentsDao_Impl.this.__clearStatement;
            p_2 database = PersistedCommentsDao_Impl.this.__db;
            c7.e_2 stmt = statement.a();

            Integer count;
            try {
               database.c();

               try {
                  count = stmt.L();
                  database.o();
                  if (span != null) {
                     span.c(c6_2.OK);
                  }
               } finally {
                  database.k();
                  if (span != null) {
                     span.b();
                  }
               }
            } finally {
               // This runs even if database.c() throws, so stmt is always passed back to
               // statement.
               statement.c(stmt);
            }

            return count;
         }
      }, $completion);
   }

   @Override
   public Object setPendingFlag(final String videoId, final boolean offline, Continuation<? super d0_2> $completion) {
      return a7.c_2.A(this.__db, new Callable() {
         @Override
         public final Object call() {
            y0_2 parentSpan = o3_2.c();
            y0_2 span = null;
            if (parentSpan != null) {
               span = parentSpan.A("db.sql.room", "com.rennonix.comments.db.PersistedCommentsDao");
            }

            t_2 statement = PersistedCommentsDao_Impl.this.__updateOfflineStatement;
            p_2 database = PersistedCommentsDao_Impl.this.__db;
            c7.e_2 stmt = statement.a();
            // Binding order follows the SQL: offline as 1 or 0 at position 1 and videoId at
            // position 2.
            stmt.X((long)(offline ? 1 : 0), 1);
            if (videoId == null) {
               stmt.W0(2);
            } else {
               stmt.E(2, videoId);
            }

            d0_2 unit;
            try {
               database.c();

               try {
                  stmt.L();
                  database.o();
                  if (span != null) {
                     span.c(c6_2.OK);
                  }

                  unit = d0_2.a;
               } finally {
                  database.k();
                  if (span != null) {
                     span.b();
                  }
               }
            } finally {
               statement.c(stmt);
            }

            return unit;
         }
      }, $completion);
   }

   @Override
   public Object countForVideo(final String videoId, Continuation<? super Integer> $completion) {
      return a7.c_2.A(this.__db, new Callable() {
         @Override
         public final Object call() {
            y0_2 parentSpan = o3_2.c();
            y0_2 span = null;
            if (parentSpan != null) {
               span = parentSpan.A("db.sql.room", "com.rennonix.comments.db.PersistedCommentsDao");
            }

            t_2 statement = PersistedCommentsDao_Impl.this.__deleteNonOfflineStatement;
            p_2 database = PersistedCommentsDao_Impl.this.__db;
            c7.e_2 stmt = statement.a();
            if (videoId == null) {
               stmt.W0(1);
            } else {
               stmt.E(1, videoId);
            }

            Integer count;
            try {
               database.c();

               try {
                  count = stmt.L();
                  database.o();
                  if (span != null) {
                     span.c(c6_2.OK);
                  }
               } finally {
                  database.k();
                  if (span != null) {
                     span.b();
                  }
               }
            } finally {
               statement.c(stmt);
            }

            return count;
         }
      }, $completion);
   }

   @Override
   public Object updateText(String videoId, sh.c_2 $completion) {
      final r_2 statement = r_2.d(1, "SELECT * FROM PersistedComments WHERE videoId = ?");
      if (videoId == null) {
         statement.W0(1);
      } else {
         statement.E(1, videoId);
      }

      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // This is a SELECT, not an update: it reads PersistedComments rows for videoId through
      // RoomQueryCallable2.
      return a7.c_2.B(this.__db, false, _cancellationSignal, new RoomQueryCallable2(this, statement, 0), $completion);
   }

   @Override
   public Object deleteMatching(final PersistedCommentsEntity comments, Continuation<? super d0_2> $completion) {
      return a7.c_2.A(this.__db, new Callable() {
         @Override
         public final Object call() {
            y0_2 parentSpan = o3_2.c();
            y0_2 span = null;
            if (parentSpan != null) {
               span = parentSpan.A("db.sql.room", "com.rennonix.comments.db.PersistedCommentsDao");
            }

            p_2 database = PersistedCommentsDao_Impl.this.__db;
            // database.c() runs outside the try, so database.k() runs only if it returns.
            database.c();

            d0_2 unit;
            try {
               PersistedCommentsDao_Impl.this.__insertAdapterOfPersistedCommentsEntity.e(comments);
               database.o();
               if (span != null) {
                  span.c(c6_2.OK);
               }

               unit = d0_2.a;
            } finally {
               database.k();
               if (span != null) {
                  span.b();
               }

            }

            return unit;
         }
      }, $completion);
   }
}
