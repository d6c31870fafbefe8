package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * kind selects the SQL: 0 sets a session's title, 1 deletes a user, 2 deletes WorkProgress for a
 * work spec, 4 sets a session's transfer id, and any other value deletes reactions that are not offline.
 */
public final class UploadSessionStatement extends SharedSQLiteStatement {
  public final int kind;

  public UploadSessionStatement(RoomDatabase database,
      int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        return "UPDATE FileUploadSession SET title = ? WHERE fileUploadSessionId = ?";
      case 1:
        return "DELETE FROM `users` WHERE `userId` = ?";
      case 2:
        return "DELETE from WorkProgress where work_spec_id=?";
      case 4:
        return "UPDATE FileUploadSession SET transferId = ? WHERE fileUploadSessionId = ?";
      default:
        return "DELETE FROM PersistedReactions WHERE offline = 0";
    }
  }
}
