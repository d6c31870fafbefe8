package app.commondb.dao;

import androidx.room.p_2;
import androidx.room.t_2;

/**
 * Shared statement whose SQL is chosen by kind.
 */
public final class PersistedCommentUpdateStatement extends t_2 {

   public final int kind;

   public PersistedCommentUpdateStatement(p_2 db, int kind) {
      super(db);
      this.kind = kind;
   }

   @Override
   public final String b() {
      // Kind 0 is the one PersistedCommentsDao_Impl uses. Its parameters are offline at 1 and
      // videoId at 2.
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
