/*
 * Binds rows for one of two Room insert statements, picked by the constructor used. The
 * two-argument form writes RecordingSegment rows and the one-argument form writes SystemIdInfo
 * rows. createQuery gives the SQL for that table and bind fills its placeholders from the entity,
 * so callers must pass entities of the matching type. Both statements use INSERT OR REPLACE, so a
 * row that clashes with an existing unique key replaces that row.
 */
package app.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.SystemIdInfo

class SegmentInsertAdapter : EntityInsertionAdapter<Any> {

    // 0 binds RecordingSegment rows, any other value binds SystemIdInfo rows
    val kind: Int

    constructor(p: RoomDatabase) : super(p) {
        kind = 1
    }

    constructor(host: SegmentDaoHost, database: RoomDatabase) : super(database) {
        kind = 0
    }

    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `RecordingSegment` (`segmentFilename`,`recordingSession`,`fileUploadUploadState`,`segmentDuration`) VALUES (?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)"
    }

    /**
     * Parameter positions start at 1 and follow the column order in createQuery(); an entity of the wrong
     * type throws ClassCastException at the cast.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val segment = entity as RecordingSegmentEntity
                val segmentFilename: String? = segment.segmentFilename
                if (segmentFilename == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, segmentFilename)
                }
                // The session UUID is always bound as text through the converter, and this column
                // has no null branch.
                statement.bindString(2, RecordingSessionConverters.uuidToString(segment.recordingSession))
                // The enum is stored by its constant name, so renaming a constant would stop it
                // matching rows written earlier.
                val state: String? = segment.fileUploadUploadState.name
                if (state == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, state)
                }
                // A null duration is stored as SQL NULL, and otherwise the Long goes in unchanged,
                // so 5000 is bound as 5000.
                val duration = segment.segmentDuration
                if (duration == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, duration)
                }
            }
            else -> {
                val info = entity as SystemIdInfo
                val workSpecId: String? = info.workSpecId
                if (workSpecId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, workSpecId)
                }
                // bindLong takes a Long, so systemId is widened with toLong().
                statement.bindLong(2, info.systemId.toLong())
            }
        }
    }

}
