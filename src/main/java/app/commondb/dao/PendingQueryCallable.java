package app.commondb.dao;

import android.database.Cursor;

import androidx.room.p_2;
import androidx.room.r_2;
import androidx.room.t_2;

import app.db.dao.FileUploadSessionDaoImpl;
import app.db.dao.RecordingSessionConverters;
import app.db.dao.UserDao;

import io.sentry.c6_2;
import io.sentry.o3_2;
import io.sentry.y0_2;

import java.time.Instant;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import oh.d0_2;

import reactions.dao.PendingReaction;
import reactions.dao.PendingReactionDao_Impl;

/**
 * Runs one of several Room queries, chosen by queryIndex, inside a Sentry child span.
 */
public final class PendingQueryCallable implements Callable {

   /**
    * Selects the branch: 0 reads PendingComment rows, 1 deletes a recording session by UUID, 2
    * reads one string through UserDao, and any other value reads PendingReaction rows.
    */
   public final int queryIndex;
   public final Object source;
   /**
    * Its type depends on queryIndex: a UUID for index 1 and the query statement for every other
    * index. source must be the DAO that the branch casts it to.
    */
   public final Object arg;

   public PendingQueryCallable(Object source, int index, Object arg) {
      this.queryIndex = index;
      this.source = source;
      this.arg = arg;
   }

   @Override
   public final Object call() {
      if (queryIndex != 0) {
         if (queryIndex != 1) {
            if (queryIndex != 2) {
               // The child span is opened only when a current span exists, so every later use
               // checks it for null.
               y0_2 span = o3_2.c();
               y0_2 child = null;
               if (span != null) {
                  child = span.A("db.sql.room", "com.rennonix.reactions.db.PendingReactionDao");
               }

               r_2 statement = (r_2)this.arg;
               // The statement is not released in this branch; finalize does that for index 3.
               Cursor cursor = a7.b_2.b(((PendingReactionDao_Impl)this.source).database, statement, false);

               ArrayList reactions;
               try {
                  // Column positions are looked up by name once, before the loop, so the row reads
                  // do not depend on column order in SELECT *.
                  int localIdIdx = a7.a_2.b(cursor, "localId");
                  int videoIdIdx = a7.a_2.b(cursor, "videoId");
                  int timeIdx = a7.a_2.b(cursor, "videoTimestampInMs");
                  int aliasIdx = a7.a_2.b(cursor, "alias");
                  int createdAtIdx = a7.a_2.b(cursor, "createdAt");

                  // The list is presized to the row count. An empty result gives an empty list,
                  // never null.
                  ArrayList<PendingReaction> result = new ArrayList(cursor.getCount());

                  while (cursor.moveToNext()) {
                     long localId = cursor.getLong(localIdIdx);

                     String videoId;
                     if (cursor.isNull(videoIdIdx)) {
                        videoId = null;
                     } else {
                        videoId = cursor.getString(videoIdIdx);
                     }

                     // This column is read without a null check, unlike videoId and alias.
                     int timeMs = cursor.getInt(timeIdx);

                     String alias;
                     if (cursor.isNull(aliasIdx)) {
                        alias = null;
                     } else {
                        alias = cursor.getString(aliasIdx);
                     }

                     Instant createdAt = androidx.compose.foundation.gestures.snapping.c_2.w(cursor.getLong(createdAtIdx));
                     PendingReaction entity = new PendingReaction(localId, videoId, timeMs, alias, createdAt);
                     result.add(entity);
                  }

                  reactions = result;
               } finally {
                  // Closing the cursor and finishing the span run even if a row read throws. No OK
                  // status is set on this path.
                  cursor.close();
                  if (child != null) {
                     child.b();
                  }

               }

               return reactions;
            } else {
               r_2 statement = (r_2)this.arg;
               String item = null;
               y0_2 span = o3_2.c();
               y0_2 child = null;
               if (span != null) {
                  child = span.A("db.sql.room", "com.rennonix.commondb.room.UserDao");
               }

               Cursor c = a7.b_2.b(((UserDao)this.source).database, statement, false);

               String value;
               try {
                  // An empty result and a NULL first column both give null.
                  if (c.moveToFirst() && !c.isNull(0)) {
                     item = c.getString(0);
                  }

                  value = item;
               } finally {
                  c.close();
                  if (child != null) {
                     child.b();
                  }

                  // Here I() runs after every call, whereas indices 0 and 3 leave it to finalize.
                  statement.I();
               }

               return value;
            }
         } else {
            y0_2 span = o3_2.c();
            y0_2 child = null;
            if (span != null) {
               child = span.A("db.sql.room", "com.rennonix.commondb.room.FileUploadSessionDao");
            }

            t_2 statement = ((FileUploadSessionDaoImpl)this.source).deleteSessionStatement;
            p_2 database = ((FileUploadSessionDaoImpl)this.source).database;
            c7.e_2 stmt = statement.a();
            // The session id is bound in its string form at position 1, the only parameter.
            String sessionId = RecordingSessionConverters.uuidToString((UUID)this.arg);
            stmt.E(1, sessionId);

            d0_2 unit;
            try {
               // The span gets OK status only after both database calls succeed. On an exception
               // it is finished without that status.
               database.c();

               try {
                  stmt.L();
                  database.o();
                  if (child != null) {
                     child.c(c6_2.OK);
                  }

                  unit = d0_2.a;
               } finally {
                  database.k();
                  if (child != null) {
                     child.b();
                  }

               }
            } finally {
               // This runs even if database.c() throws, so stmt is always passed back to
               // statement.
               statement.c(stmt);
            }

            return unit;
         }
      } else {
         y0_2 span = o3_2.c();
         y0_2 child = null;
         if (span != null) {
            child = span.A("db.sql.room", "com.rennonix.comments.db.PendingCommentDao");
         }

         r_2 statement = (r_2)this.arg;
         // This branch reads __db rather than database because source is a PendingCommentDao_Impl
         // here.
         Cursor cursor = a7.b_2.b(((PendingCommentDao_Impl)this.source).__db, statement, false);

         ArrayList comments;
         try {
            int localIdIdx = a7.a_2.b(cursor, "localId");
            int videoIdIdx = a7.a_2.b(cursor, "videoId");
            // parentPostId and parentPostIdString are separate columns, and either may be null.
            int parentPostIdIdx = a7.a_2.b(cursor, "parentPostId");
            int parentPostIdStringIdx = a7.a_2.b(cursor, "parentPostIdString");
            int textContentIdx = a7.a_2.b(cursor, "textContent");
            // The value is in seconds here, while the reaction branch reads milliseconds.
            int timeIdx = a7.a_2.b(cursor, "videoTimestampInSecs");
            int createdAtIdx = a7.a_2.b(cursor, "createdAt");

            ArrayList<PendingCommentEntity> result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
               long localId = cursor.getLong(localIdIdx);

               String videoId;
               if (cursor.isNull(videoIdIdx)) {
                  videoId = null;
               } else {
                  videoId = cursor.getString(videoIdIdx);
               }

               // It is boxed so that a NULL column stays null instead of becoming 0.
               Integer parentPostId;
               if (cursor.isNull(parentPostIdIdx)) {
                  parentPostId = null;
               } else {
                  parentPostId = cursor.getInt(parentPostIdIdx);
               }

               String parentPostIdString;
               if (cursor.isNull(parentPostIdStringIdx)) {
                  parentPostIdString = null;
               } else {
                  parentPostIdString = cursor.getString(parentPostIdStringIdx);
               }

               String text;
               if (cursor.isNull(textContentIdx)) {
                  text = null;
               } else {
                  text = cursor.getString(textContentIdx);
               }

               Integer timeSecs;
               if (cursor.isNull(timeIdx)) {
                  timeSecs = null;
               } else {
                  timeSecs = cursor.getInt(timeIdx);
               }

               Instant createdAt = androidx.compose.foundation.gestures.snapping.c_2.w(cursor.getLong(createdAtIdx));
               PendingCommentEntity entity = new PendingCommentEntity(localId, videoId, parentPostId, parentPostIdString, text, timeSecs, createdAt);
               result.add(entity);
            }

            comments = result;
         } finally {
            cursor.close();
            if (child != null) {
               child.b();
            }

         }

         return comments;
      }
   }

   // Queries backing observed flows are released only when this callable is collected.
   @Override
   public void finalize() throws Throwable {
      // Only indices 0 and 3 hold a statement to release here. Index 1's arg is a UUID, and index
      // 2 releases its statement in call.
      if (queryIndex == 0) {
         ((r_2)arg).I();
      } else if (queryIndex == 3) {
         ((r_2)arg).I();
      } else {
         super.finalize();
      }

   }
}
