package app.commondb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement that removes every PersistedComments row not kept offline.
 */
public final class PersistedCommentClearStatement extends SharedSQLiteStatement {

   public PersistedCommentClearStatement(RoomDatabase db) {
      super(db);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM PersistedComments WHERE offline = 0";
   }
}
