/*
 * Supplies the SQL text for a reusable Room statement chosen by kind: 0 deletes a recording
 * session's post-record actions, 1 points a recording session at S3 storage, any other value sets
 * a work spec's output.
 */
package app.nortevia.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RoomStatement extends SharedSQLiteStatement {

    public final int kind;
    
    public RoomStatement(RoomDatabase database, int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
    	switch (this.kind) {
        case 0 : {
            return "DELETE FROM PostRecordActions WHERE recordingSessionId = ?";
        }
        case 1 : {
        	// Parameters bind in order: bucket, path, region, session id; the credential type is
        	// fixed to 'S3' in the SQL.
        	return "UPDATE RecordingSession SET s3Bucket = ?, recordingCredentialType = 'S3', path = ?, region = ? WHERE recordingSessionId = ?";
        }
        default : {
            return "UPDATE workspec SET output=? WHERE id=?";
        }
        
    }
}
}
