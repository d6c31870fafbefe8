/*
 * Supplies the SQL text for a reusable Room statement chosen by kind: 0 deletes one post-record
 * action by id, 1 sets a recording state, 2 sets a download's status and failure reason, and any
 * other value sets a work spec's period start time.
 */
package app.nortevia.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RoomUpdateStatement extends SharedSQLiteStatement {
	public final int kind;

	public RoomUpdateStatement(RoomDatabase database, int i) {
		super(database);
		this.kind = i;
	}
	
	@Override
	public final String createQuery() {
		switch (this.kind) {
		case 0 : {
			return "DELETE FROM PostRecordActions WHERE id = ?";
		}
		case 1 : {
			return "UPDATE RecordingSession SET recordingState = ? WHERE recordingSessionId = ?";
		}
		case 2 : {
			// Three parameters in order: status, failureReason, then the downloadId that selects
			// the row.
			return "UPDATE FileDownload SET status = ?, failureReason = ? WHERE downloadId = ?";
		}
		default: {
			return "UPDATE workspec SET period_start_time=? WHERE id=?";
		}
		}
	}
}
