/*
 * Supplies the SQL for a Room shared statement: kind 0 sets the offline flag of a video's
 * PersistedComments rows, kind 1 deletes one RecordingSession row, and any other kind sets
 * schedule_requested_at for one workspec id.
 */
package app.commondb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement whose SQL is chosen by kind.
 */
public final class PersistedCommentUpdateStatement extends SharedSQLiteStatement {

   public final int kind;

   public PersistedCommentUpdateStatement(RoomDatabase db, int kind) {
      super(db);
      this.kind = kind;
   }

   @Override
   public final String createQuery() {
      if (this.kind != 0) {
         if (this.kind != 1) {
            return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
         } else {
            return "DELETE FROM RecordingSession WHERE recordingSessionId = ?";
         }
      } else {
         return "UPDATE PersistedComments SET offline = ? WHERE videoId = ?";
      }
   }
}
