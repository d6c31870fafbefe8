package app.db.dao

import androidx.room.h_2
import androidx.room.p_2
import c7.e_2
import com.rennonix.commondb.room.LoomDatabase_Impl
import s7.d_2

/**
 * One adapter class serves two tables; kind, fixed by the constructor, selects the SQL and the
 * binding.
 */
class SegmentInsertAdapter : h_2<Any> {

    // 0 binds RecordingSegment rows, any other value binds SystemIdInfo rows
    val kind: Int

    constructor(p: p_2) : super(p, 0) {
        kind = 1
    }

    constructor(host: SegmentDaoHost, database: LoomDatabase_Impl) : super(database, 0) {
        kind = 0
    }

    /**
     * Both statements use INSERT OR REPLACE, so a row that clashes on a unique key replaces the
     * existing row.
     */
    override fun b(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `RecordingSegment` (`segmentFilename`,`recordingSession`,`fileUploadUploadState`,`segmentDuration`) VALUES (?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)"
    }

    /**
     * Parameter positions start at 1 and follow the column order in b(); an entity of the wrong
     * type throws ClassCastException at the cast.
     */
    override fun d(statement: e_2, entity: Any) {
        when (kind) {
            0 -> {
                val segment = entity as RecordingSegmentEntity
                val segmentFilename: String? = segment.segmentFilename
                if (segmentFilename == null) {
                    statement.W0(1)
                } else {
                    statement.E(1, segmentFilename)
                }
                statement.E(2, UuidConverter.uuidToString(segment.recordingSession))
                val state: String? = segment.fileUploadUploadState.name
                if (state == null) {
                    statement.W0(3)
                } else {
                    statement.E(3, state)
                }
                val duration = segment.segmentDuration
                if (duration == null) {
                    statement.W0(4)
                } else {
                    // Here the index is the second argument, the reverse of the E calls.
                    statement.X(duration, 4)
                }
            }
            else -> {
                val info = entity as d_2
                val workSpecId: String? = info.a
                if (workSpecId == null) {
                    statement.W0(1)
                } else {
                    statement.E(1, workSpecId)
                }
                statement.X(info.b.toLong(), 2)
            }
        }
    }

}
