/*
 * Supplies the SQL and the parameter binding for Room inserts into three tables, chosen by kind.
 * Room's insertion adapter prepares the text from createQuery and then calls bind once for each
 * entity it inserts. Each bind case must fill the placeholders in the same column order as its SQL
 * string. Nullable fields become SQL NULL, a boolean becomes 1 or 0, and an Instant becomes epoch
 * milliseconds.
 */
package app.commondb.dao;

import androidx.room.RoomDatabase;

import app.videos.metadata.VideoMetadata;

import com.rennonix.commondb.room.LoomDatabase_Impl;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntityInsertAdapter extends androidx.room.EntityInsertionAdapter<Object> {
    // Selects the table: 0 PendingComment, 1 VideoMetadata, otherwise WorkTag.
    public final int kind;

    /**
     * The kind must match the entity type later passed to insert; otherwise the cast in bind
     * throws ClassCastException.
     */
    public EntityInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // nullif turns a bound localId of 0 into NULL, so a new comment with localId 0
                // stores no id of its own, while any other id is written as given; OR REPLACE
                // swaps out any row that clashes on a unique key.
                return "INSERT OR REPLACE INTO `PendingComment` (`localId`,`videoId`,`parentPostId`,`parentPostIdString`,`textContent`,`videoTimestampInSecs`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `VideoMetadata` (`videoId`,`offline`,`metadata`) VALUES (?,?,?)";
            default:
                // OR IGNORE leaves an existing row alone when the same tag and work spec id pair
                // would violate a constraint.
                return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
        }
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0: {
                PendingCommentEntity pendingCommentEntity = (PendingCommentEntity) obj;
                // Always bound as a number; the value 0 is what the nullif in the SQL catches.
                statement.bindLong(1, pendingCommentEntity.getLocalId());
                String videoId = pendingCommentEntity.getVideoId();
                if (videoId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, videoId);
                }
                Integer parentPostId = pendingCommentEntity.getParentPostId();
                if (parentPostId == null) {
                    statement.bindNull(3);
                } else {
                    // The Integer is widened to long, since SQLite binds integers as 64-bit.
                    statement.bindLong(3, parentPostId.intValue());
                }
                String parentPostIdString = pendingCommentEntity.getParentPostIdString();
                if (parentPostIdString == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, parentPostIdString);
                }
                String textContent = pendingCommentEntity.getTextContent();
                if (textContent == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, textContent);
                }
                Integer videoTimestamp = pendingCommentEntity.getVideoTimestampInSecs();
                if (videoTimestamp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, videoTimestamp.intValue());
                }
                // getCreatedAt must be non-null, or toEpochMilli throws NullPointerException.
                statement.bindLong(7, pendingCommentEntity.getCreatedAt().toEpochMilli());
                return;
            }
            case 1: {
                VideoMetadata videoMetadata = (VideoMetadata) obj;
                String videoId = videoMetadata.videoId;
                if (videoId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, videoId);
                }
                // Stored as 1 for offline and 0 otherwise.
                statement.bindLong(2, videoMetadata.offline ? 1L : 0L);
                String metadata = videoMetadata.metadata;
                if (metadata == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, metadata);
                }
                return;
            }
            default: {
                androidx.work.impl.model.WorkTag workTag = (androidx.work.impl.model.WorkTag) obj;
                String tag = workTag.getTag();
                if (tag == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tag);
                }
                String workSpecId = workTag.getWorkSpecId();
                if (workSpecId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, workSpecId);
                }
                return;
            }
        }
    }

    /**
     * Builds a PendingComment adapter (kind 0) on the given database.
     */
    public EntityInsertAdapter(PendingCommentDao_Impl pendingCommentDao_Impl, LoomDatabase_Impl loomDatabase_Impl) {
        super(loomDatabase_Impl);
        this.kind = 0;
    }
}
