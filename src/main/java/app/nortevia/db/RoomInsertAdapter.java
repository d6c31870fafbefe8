package app.nortevia.db;

import androidx.room.h_2;
import androidx.room.p_2;

import app.db.dao.RecordingSessionConverters;

import com.rennonix.commondb.room.LoomDatabase_Impl;

/**
 * One adapter class serves two tables. kind picks both the SQL in b and the binding in d, and the
 * two must stay in step.
 */
public final class RoomInsertAdapter extends h_2 {
    
    // 0: post-record actions, 1: preferences
    public final int kind;
    
    public RoomInsertAdapter(PostRecordActionDaoImpl dao, LoomDatabase_Impl database) {
        super(database, 0);
        this.kind = 0;
    }

    public RoomInsertAdapter(p_2 database) {
        super(database);
        this.kind = 1;
    }

    @Override
    public final String b() {
        switch (this.kind) {
            case 0 : {
                // ABORT makes a duplicate id fail the insert instead of overwriting the row.
                return "INSERT OR ABORT INTO `PostRecordActions` (`id`,`recordingSessionId`,`action`) VALUES (?,?,?)";
            }
            default : {
                // REPLACE overwrites any existing row with the same key.
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            }
        }
    }

    @Override
    public final void d(c7.e_2 statement, Object entity) {
        switch (this.kind) {
            case 0 : {
                PostRecordAction postRecordAction = (PostRecordAction) entity;
                // Parameter indexes are 1-based and follow the column order in b.
                statement.E(1, RecordingSessionConverters.uuidToString(postRecordAction.id));
                statement.E(2, RecordingSessionConverters.uuidToString(postRecordAction.recordingSessionId));
                String str = postRecordAction.action;
                if (str == null) {
                    // A null action is bound as SQL NULL.
                    statement.W0(3);
                } else {
                    statement.E(3, str);
                }
                return;
            }
            default : {
                s7.c_2 preference = (s7.c_2) entity;
                String key = preference.a;
                if (key == null) {
                    statement.W0(1);
                } else {
                    statement.E(1, key);
                }
                Long l = preference.b;
                if (l == null) {
                    statement.W0(2);
                } else {
                    // X takes the value first and the index second.
                    statement.X(l.longValue(), 2);
                }
                return;
            }
        }
    }
}
