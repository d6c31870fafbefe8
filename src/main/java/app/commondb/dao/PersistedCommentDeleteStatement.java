/*
 * Supplies the SQL for a Room shared statement: kind 0 deletes a video's PersistedComments rows
 * whose offline flag is 0, kind 1 resets schedule_requested_at in workspec, and any other kind
 * sets offline on PersistedReactions.
 */
package app.commondb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement whose SQL is chosen by kind.
 */
public final class PersistedCommentDeleteStatement extends SharedSQLiteStatement {

   public final int kind;

   public PersistedCommentDeleteStatement(RoomDatabase db, int kind) {
      super(db);
      this.kind = kind;
   }

   @Override
   public final String createQuery() {
      if (this.kind != 0) {
         return this.kind != 1 ? "UPDATE PersistedReactions SET offline = ? WHERE videoId = ?" : "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
      } else {
         return "DELETE FROM PersistedComments WHERE videoId = ? AND offline = 0";
      }
   }
}
