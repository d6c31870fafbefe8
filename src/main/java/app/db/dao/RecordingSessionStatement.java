/*
 * Returns one of three SQL texts for Room's shared statement cache, chosen by kind: a TDP
 * credential update, a delete of non-offline video metadata, or a workspec delete by id.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RecordingSessionStatement extends SharedSQLiteStatement {
  public final int kind;

  public RecordingSessionStatement(RoomDatabase database,
      int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        // Seven placeholders; the credential type is fixed to TDP.
        return "UPDATE RecordingSession SET tdpBucket = ?, recordingCredentialType = 'TDP', hostname = ?, siteId = ?, activationId = ?,url = ?, workspaceType = ? WHERE recordingSessionId = ?";
      case 1:
        return "DELETE FROM VideoMetadata WHERE offline = 0";
      default:
        return "DELETE FROM workspec WHERE id=?";
    }
  }
}
