/*
 * Binds one PersistedCommentsEntity into an INSERT OR REPLACE on PersistedComments, so a row with
 * a conflicting key is replaced rather than causing an error.
 */
package app.commondb.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class PersistedCommentInsertAdapter extends EntityInsertionAdapter<Object> {

   public PersistedCommentInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `PersistedComments` (`videoId`,`offline`,`comments`) VALUES (?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      // The item must be a PersistedCommentsEntity, or this cast throws ClassCastException.
      PersistedCommentsEntity entity = (PersistedCommentsEntity) item;
      if (entity.getVideoId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.getVideoId());
      }

      // SQLite has no boolean type, so offline is stored as 1 for true and 0 for false.
      long offlineValue = (long)(entity.getOffline() ? 1 : 0);
      statement.bindLong(2, offlineValue);
      if (entity.getComments() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, entity.getComments());
      }

   }
}
