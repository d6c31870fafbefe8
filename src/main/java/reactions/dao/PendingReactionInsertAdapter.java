package reactions.dao;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import sqlite.SqliteStatement;

/**
 * Binds one PendingReaction per row; INSERT OR REPLACE overwrites a row whose localId already
 * exists.
 */
public final class PendingReactionInsertAdapter extends h_2 {
    public PendingReactionInsertAdapter(RoomDatabase database) {
        super(database, 0);
    }

    // A localId of 0 is stored as NULL so that SQLite assigns the key.
    @Override // androidx.room.h_2
    public final String b() {
        return "INSERT OR REPLACE INTO `PendingReaction` (`localId`,`videoId`,`videoTimestampInMs`,`alias`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override // androidx.room.h_2
    public final void d(SqliteStatement sqliteStatement, Object obj) {
        PendingReaction entity = (PendingReaction) obj;
        // Indexes 1 to 5 follow the column list in the SQL above, so reorder both together.
        sqliteStatement.X(entity.localId, 1);
        String str = entity.videoId;
        if (str == null) {
            sqliteStatement.W0(2);
        } else {
            sqliteStatement.E(2, str);
        }
        sqliteStatement.X(entity.videoTimestampInMs, 3);
        String str2 = entity.alias;
        if (str2 == null) {
            sqliteStatement.W0(4);
        } else {
            sqliteStatement.E(4, str2);
        }
        // Stored as epoch milliseconds, e.g. 2.5 s after the epoch gives 2500; a null createdAt
        // throws here.
        sqliteStatement.X(entity.createdAt.toEpochMilli(), 5);
    }
}
