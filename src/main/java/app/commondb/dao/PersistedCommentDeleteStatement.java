package app.commondb.dao;

import androidx.room.p_2;
import androidx.room.t_2;

/**
 * Shared statement whose SQL is chosen by kind.
 */
public final class PersistedCommentDeleteStatement extends t_2 {

   public final int kind;

   public PersistedCommentDeleteStatement(p_2 db, int kind) {
      super(db);
      this.kind = kind;
   }

   @Override
   public final String b() {
      // Kind 0 removes only rows with offline = 0, so rows flagged offline for the video remain.
      if (this.kind != 0) {
         return this.kind != 1 ? "UPDATE PersistedReactions SET offline = ? WHERE videoId = ?" : "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
      } else {
         return "DELETE FROM PersistedComments WHERE videoId = ? AND offline = 0";
      }
   }
}
