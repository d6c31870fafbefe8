/*
 * Holds five delete and update SQL texts in one SharedSQLiteStatement subclass, picked by kind.
 * Room compiles createQuery's text and lends it out through acquire and release, and callers bind
 * each ? in order before executing.
 */
package app.commondb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SharedDeleteUpdateStatement extends SharedSQLiteStatement {
    // Selects which delete or update statement this instance prepares.
    public final int kind;

    public SharedDeleteUpdateStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM PendingComment WHERE localId = ?";
            case 1:
                return "UPDATE FileUploadSession SET totalBytes = ?, completedBytes = ? WHERE fileUploadSessionId = ?";
            case 2:
                // The comparison sets current to 1 on the row whose userId matches and to 0 on
                // every other row.
                return "UPDATE users SET current = (userId = ?)";
            case 3:
                return "UPDATE VideoMetadata SET offline = ? WHERE videoId = ?";
            default:
                // Takes no parameters and removes every WorkProgress row.
                return "DELETE FROM WorkProgress";
        }
    }
}
