/*
 * Room insertion adapter that writes one PendingReaction row per bound statement, mapping the
 * entity's five fields onto the five placeholders in column order.
 */
package reactions.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PendingReactionInsertAdapter extends EntityInsertionAdapter<PendingReaction> {
    public PendingReactionInsertAdapter(RoomDatabase database) {
        super(database);
    }

    // A localId of 0 is stored as NULL so that SQLite assigns the key.
    @Override // androidx.room.EntityInsertionAdapter
    protected final String createQuery() {
        // OR REPLACE means that inserting a localId already in the table overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `PendingReaction` (`localId`,`videoId`,`videoTimestampInMs`,`alias`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    protected final void bind(SupportSQLiteStatement sqliteStatement, PendingReaction entity) {
        sqliteStatement.bindLong(1, entity.localId);
        String str = entity.getVideoId();
        if (str == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str);
        }
        sqliteStatement.bindLong(3, entity.videoTimestampInMs);
        String str2 = entity.alias;
        if (str2 == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, str2);
        }
        // createdAt is stored as epoch milliseconds; for example, an Instant one second after the
        // epoch becomes 1000.
        sqliteStatement.bindLong(5, entity.createdAt.toEpochMilli());
    }
}
