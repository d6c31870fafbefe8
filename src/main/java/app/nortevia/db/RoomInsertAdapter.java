/*
 * Gives Room's insertion adapter the SQL and the parameter binding for one of two row types:
 * post-record actions or preference rows with a long value.
 */
package app.nortevia.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.Preference;

import app.db.dao.RecordingSessionConverters;


/**
 * One adapter class serves two tables. kind picks both the SQL in createQuery and the binding in bind, and the
 * two must stay in step.
 */
public final class RoomInsertAdapter extends EntityInsertionAdapter {
    
    // 0: post-record actions, 1: preferences
    public final int kind;
    
    /**
     * Selects the PostRecordActions insert.
     */
    public RoomInsertAdapter(PostRecordActionDaoImpl dao, RoomDatabase database) {
        super(database);
        this.kind = 0;
    }

    /**
     * Selects the Preference insert.
     */
    public RoomInsertAdapter(RoomDatabase database) {
        super(database);
        this.kind = 1;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0 : {
                // OR ABORT makes a conflicting insert fail instead of overwriting the row that is
                // already there.
                return "INSERT OR ABORT INTO `PostRecordActions` (`id`,`recordingSessionId`,`action`) VALUES (?,?,?)";
            }
            default : {
                // OR REPLACE means a conflicting row is replaced, not rejected, so writing the
                // same preference again does not fail.
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0 : {
                PostRecordActionEntity postRecordAction = (PostRecordActionEntity) entity;
                // Parameter indexes are 1-based and follow the column order in createQuery.
                statement.bindString(1, RecordingSessionConverters.uuidToString(postRecordAction.getId()));
                // Both ids are required and bound as strings; only the third column may be NULL.
                statement.bindString(2, RecordingSessionConverters.uuidToString(postRecordAction.getRecordingSessionId()));
                String str = postRecordAction.getJson();
                // The action column receives getJson; a null value is stored as SQL NULL.
                if (str == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str);
                }
                return;
            }
            default : {
                // Key and value are each bound as NULL when absent, so key "k" with a null value
                // stores NULL in long_value.
                Preference preference = (Preference) entity;
                String key = preference.getKey();
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, key);
                }
                Long l = preference.getValue();
                if (l == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, l.longValue());
                }
                return;
            }
        }
    }
}
