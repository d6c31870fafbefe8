/*
 * Runs one database read or write for one of several DAOs and returns its result. queryIndex picks
 * the branch, source holds the owning DAO and arg holds the bound query or key. Index 0 reads
 * PendingComment rows into PendingCommentEntity objects, index 1 deletes a file upload session by
 * UUID inside a transaction, index 2 reads one string through the UserDao database, and any other
 * index reads PendingReaction rows. Each branch opens a Sentry child span under the current span,
 * if there is one, and finishes it in a finally block, so timing is recorded even when the query
 * throws.
 */
package app.commondb.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.db.dao.FileUploadSessionDaoImpl;
import app.db.dao.RecordingSessionConverters;
import app.db.dao.UserDao;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.time.Instant;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

import reactions.dao.PendingReaction;
import reactions.dao.PendingReactionDao_Impl;

/**
 * Runs one of several Room queries, chosen by queryIndex, inside a Sentry child span.
 */
public final class PendingQueryCallable implements Callable {

   /**
    * Fixed at construction; finalize also reads it to decide whether arg is a query to release.
    */
   public final int queryIndex;
   /**
    * The DAO whose database field is used, and its required type depends on queryIndex:
    * PendingCommentDao_Impl for 0, FileUploadSessionDaoImpl for 1, UserDao for 2 and
    * PendingReactionDao_Impl otherwise. A mismatch throws ClassCastException in call.
    */
   public final Object source;
   /**
    * A RoomSQLiteQuery for every index except 1, where it must be the UUID of the session to
    * delete.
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
               // Reaction branch, taken for index 3 and for any other index outside 0 to 2.
               ISpan span = Sentry.getSpan();
               ISpan child = null;
               // Without an active span, child stays null and every later span call is skipped.
               if (span != null) {
                  child = span.startChild("db.sql.room", "com.rennonix.reactions.db.PendingReactionDao");
               }

               RoomSQLiteQuery statement = (RoomSQLiteQuery)this.arg;
               // Passing false keeps the cursor from being copied into memory, and the null signal
               // means this query cannot be cancelled.
               Cursor cursor = androidx.room.util.DBUtil.query(((PendingReactionDao_Impl)this.source).database, statement, false, null);

               ArrayList reactions;
               try {
                  // Each column lookup throws IllegalArgumentException if the column is missing,
                  // before any row is read.
                  int localIdIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                  int videoIdIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
                  int timeIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "videoTimestampInMs");
                  int aliasIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "alias");
                  int createdAtIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");

                  // The list is sized to the row count so it does not grow while rows are added;
                  // an empty result gives an empty list, not null.
                  ArrayList<PendingReaction> result = new ArrayList(cursor.getCount());

                  while (cursor.moveToNext()) {
                     long localId = cursor.getLong(localIdIdx);

                     String videoId;
                     if (cursor.isNull(videoIdIdx)) {
                        videoId = null;
                     } else {
                        videoId = cursor.getString(videoIdIdx);
                     }

                     int timeMs = cursor.getInt(timeIdx);

                     String alias;
                     if (cursor.isNull(aliasIdx)) {
                        alias = null;
                     } else {
                        alias = cursor.getString(aliasIdx);
                     }

                     // createdAt is stored as epoch milliseconds, so a stored 1500 becomes the
                     // Instant 1.5 seconds after the epoch.
                     Instant createdAt = Instant.ofEpochMilli(cursor.getLong(createdAtIdx));
                     PendingReaction entity = new PendingReaction(localId, videoId, timeMs, alias, createdAt);
                     result.add(entity);
                  }

                  reactions = result;
               } finally {
                  cursor.close();
                  if (child != null) {
                     child.finish();
                  }

               }

               return reactions;
            } else {
               RoomSQLiteQuery statement = (RoomSQLiteQuery)this.arg;
               String item = null;
               ISpan span = Sentry.getSpan();
               ISpan child = null;
               if (span != null) {
                  child = span.startChild("db.sql.room", "com.rennonix.commondb.room.UserDao");
               }

               Cursor c = androidx.room.util.DBUtil.query(((UserDao)this.source).database, statement, false, null);

               String value;
               try {
                  // An empty result and a NULL first column both leave item null, so the caller
                  // cannot tell the two apart; only column 0 of the first row is read.
                  if (c.moveToFirst() && !c.isNull(0)) {
                     item = c.getString(0);
                  }

                  value = item;
               } finally {
                  c.close();
                  if (child != null) {
                     child.finish();
                  }

                  // Unlike the flow-backed branches, this query is used once, so it is released
                  // straight away, after the cursor is closed.
                  statement.release();
               }

               return value;
            }
         } else {
            ISpan span = Sentry.getSpan();
            ISpan child = null;
            if (span != null) {
               child = span.startChild("db.sql.room", "com.rennonix.commondb.room.FileUploadSessionDao");
            }

            // The DAO's shared delete statement is reused across calls; acquire hands out its
            // compiled statement, which the outer finally returns.
            SharedSQLiteStatement statement = ((FileUploadSessionDaoImpl)this.source).deleteSessionStatement;
            RoomDatabase database = ((FileUploadSessionDaoImpl)this.source).database;
            androidx.sqlite.db.SupportSQLiteStatement stmt = statement.acquire();
            // arg must be a UUID here; its string form from
            // RecordingSessionConverters.uuidToString is bound as parameter 1.
            String sessionId = RecordingSessionConverters.uuidToString((UUID)this.arg);
            stmt.bindString(1, sessionId);

            Unit unit;
            try {
               database.beginTransaction();

               try {
                  // If the delete throws, setTransactionSuccessful is skipped and endTransaction
                  // rolls the delete back; the span then finishes without an OK status.
                  stmt.executeUpdateDelete();
                  database.setTransactionSuccessful();
                  if (child != null) {
                     child.setStatus(SpanStatus.OK);
                  }

                  unit = Unit.INSTANCE;
               } finally {
                  database.endTransaction();
                  if (child != null) {
                     child.finish();
                  }

               }
            } finally {
               // This runs even if database.beginTransaction() throws, so stmt is always passed back to
               // statement.
               statement.release(stmt);
            }

            return unit;
         }
      } else {
         ISpan span = Sentry.getSpan();
         ISpan child = null;
         if (span != null) {
            child = span.startChild("db.sql.room", "com.rennonix.comments.db.PendingCommentDao");
         }

         RoomSQLiteQuery statement = (RoomSQLiteQuery)this.arg;
         // Same cursor handling as the reaction branch: no copy, no cancellation, and the query is
         // not released here because the flow runs it again.
         Cursor cursor = androidx.room.util.DBUtil.query(((PendingCommentDao_Impl)this.source).database, statement, false, null);

         ArrayList comments;
         try {
            int localIdIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localId");
            int videoIdIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
            int parentPostIdIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "parentPostId");
            int parentPostIdStringIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "parentPostIdString");
            int textContentIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "textContent");
            int timeIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "videoTimestampInSecs");
            int createdAtIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");

            ArrayList<PendingCommentEntity> result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
               long localId = cursor.getLong(localIdIdx);

               String videoId;
               if (cursor.isNull(videoIdIdx)) {
                  videoId = null;
               } else {
                  videoId = cursor.getString(videoIdIdx);
               }

               // Nullable columns are read into boxed Integer or String values, so a stored NULL
               // stays null instead of becoming 0.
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

               Instant createdAt = Instant.ofEpochMilli(cursor.getLong(createdAtIdx));
               // The entity receives the seven columns in the order they were looked up;
               // parentPostId and parentPostIdString are both carried, and either may be null.
               PendingCommentEntity entity = new PendingCommentEntity(localId, videoId, parentPostId, parentPostIdString, text, timeSecs, createdAt);
               result.add(entity);
            }

            comments = result;
         } finally {
            cursor.close();
            if (child != null) {
               child.finish();
            }

         }

         return comments;
      }
   }

   // Queries backing observed flows are released only when this callable is collected.
   @Override
   public void finalize() throws Throwable {
      // Index 0 and index 3 release their query. Index 1 holds a UUID and index 2 already released
      // its query in call, so those, like any other index, only call super.finalize.
      if (queryIndex == 0) {
         ((RoomSQLiteQuery)arg).release();
      } else if (queryIndex == 3) {
         ((RoomSQLiteQuery)arg).release();
      } else {
         super.finalize();
      }

   }
}
