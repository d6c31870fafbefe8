package app.commondb.dao;

import androidx.room.h_2;
import androidx.room.p_2;

public final class PersistedCommentInsertAdapter extends h_2 {

   public PersistedCommentInsertAdapter(p_2 database) {
      super(database, 0);
   }

   @Override
   public final String b() {
      // With OR REPLACE, a row that conflicts on a unique key is overwritten instead of failing
      // the insert.
      return "INSERT OR REPLACE INTO `PersistedComments` (`videoId`,`offline`,`comments`) VALUES (?,?,?)";
   }

   @Override
   public final void d(c7.e_2 statement, Object item) {
      PersistedCommentsEntity entity = (PersistedCommentsEntity) item;
      if (entity.videoId == null) {
         statement.W0(1);
      } else {
         statement.E(1, entity.videoId);
      }

      // The boolean is stored as 1 or 0 at position 2.
      long offlineValue = (long)(entity.offline ? 1 : 0);
      statement.X(offlineValue, 2);
      if (entity.comments == null) {
         statement.W0(3);
      } else {
         statement.E(3, entity.comments);
      }

   }
}
