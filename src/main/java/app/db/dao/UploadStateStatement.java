/*
 * Supplies SQL by kind: 0 sets a session's upload state, 1 deletes video metadata by id, and any
 * other value deletes a pending reaction by local id.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UploadStateStatement extends SharedSQLiteStatement {
  public final int kind;

  public UploadStateStatement(RoomDatabase database,
      int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        // The state placeholder comes before the id.
        return "UPDATE FileUploadSession SET fileUploadSessionUploadState = ? WHERE fileUploadSessionId = ?";
      case 1:
        return "DELETE FROM VideoMetadata WHERE videoId = ?";
      default:
        return "DELETE FROM PendingReaction WHERE localId = ?";
    }
  }
}
