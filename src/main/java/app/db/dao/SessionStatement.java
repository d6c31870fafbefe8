/*
 * Holds four SQL texts keyed by kind for Room's shared statements; FileUploadSessionDaoImpl uses
 * kind 0 to delete one upload session.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SessionStatement extends SharedSQLiteStatement {
  public final int kind;

  public SessionStatement(RoomDatabase database,
      int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        return "DELETE FROM FileUploadSession WHERE fileUploadSessionId = ?";
      case 1:
        return "UPDATE RecordingSession SET videoId = ? WHERE recordingSessionId = ?";
      case 2:
        return "UPDATE VideoMedia SET downloadId = ? WHERE videoId = ?";
      default:
        // Any kind other than 0, 1 or 2 lands here, deleting only the non-offline row.
        return "DELETE FROM VideoMetadata WHERE videoId = ? AND offline = 0";
    }
  }
}
