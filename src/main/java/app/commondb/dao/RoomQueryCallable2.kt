/*
 * Maps the rows of a Room query onto entity objects for three DAOs, choosing the DAO and the row
 * shape by the integer kind given at construction. Each branch of call casts owner to the matching
 * DAO type, opens a Sentry child span under the current span if there is one, and runs query
 * against that DAO's database. It then resolves every needed column index up front and converts
 * each row field by field. Kind 0 yields at most one comments entity, kind 1 a list of recording
 * segments, and every other kind a list of recording sessions. Whatever happens while reading, the
 * cursor is closed, the span finished and the query released, so one instance serves a single
 * call.
 */
package app.commondb.dao

import androidx.room.RoomSQLiteQuery
import app.db.dao.CredentialType
import app.db.dao.RecordingSegmentEntity
import app.db.dao.RecordingSessionConverters
import app.db.dao.RecordingSessionDaoImpl
import app.db.dao.RecordingSessionEntity
import app.db.dao.RecordingState
import app.db.dao.RecordingType
import app.db.dao.RecordingUploadState
import app.db.dao.Resolution
import app.db.dao.S3Credential
import app.db.dao.SegmentDaoHost
import app.db.dao.TdpCredential
import app.db.dao.UploadStatus
import androidx.room.util.getColumnIndexOrThrow
import io.sentry.Sentry
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Runs one of the DAO read queries, selected by [kind], inside a Sentry child span
 * and releases [query] afterwards.
 */
class RoomQueryCallable2(val owner: Any, val query: RoomSQLiteQuery, val kind: Int) : Callable<Any?> {

    /**
     * The return type is Any? because branch 0 returns a single entity or null while the other
     * branches return ArrayLists, so callers must cast the result to what their kind produces.
     */
    override fun call(): Any? = when (kind) {
        0 -> {
            // Sentry.getSpan returns the active span or null; with no active span no child is
            // started and span stays null, which the span?.finish call in the finally block allows
            // for.
            val parentSpan = Sentry.getSpan()
            val span = parentSpan?.startChild("db.sql.room", "com.rennonix.comments.db.PersistedCommentsDao")
            // When kind is 0, owner must be the comments DAO implementation; any other type throws
            // ClassCastException here.
            val dao = owner as PersistedCommentsDao_Impl
            val androidDb = dao.__db
            // The false argument tells Room not to copy the cursor into memory and the null means
            // no cancellation signal, so the cursor reads from the database directly and must be
            // closed in the finally block.
            val cursor = androidx.room.util.query(androidDb, query, false, null)
            try {
                // Column indexes are looked up by name once, before any row is read; a result set
                // missing any of these three columns throws IllegalArgumentException.
                val cVideoId = getColumnIndexOrThrow(cursor, "videoId")
                val cOffline = getColumnIndexOrThrow(cursor, "offline")
                val cComments = getColumnIndexOrThrow(cursor, "comments")
                // Only the first row is read: an empty result gives null and any further rows are
                // ignored, so despite its name listResult holds one entity or null.
                val listResult = if (cursor.moveToFirst()) {
                    val _item: PersistedCommentsEntity
                    val _tmpVideoId: String?
                    if (cursor.isNull(cVideoId)) {
                        _tmpVideoId = null
                    } else {
                        _tmpVideoId = cursor.getString(cVideoId)
                    }
                    val _tmpOffline: Boolean
                    val _tmp: Int
                    _tmp = cursor.getInt(cOffline)
                    // SQLite stores the flag as an integer, and any nonzero value counts as true,
                    // so 0 gives false while both 1 and 2 give true.
                    _tmpOffline = _tmp != 0
                    val _tmpComments: String?
                    if (cursor.isNull(cComments)) {
                        _tmpComments = null
                    } else {
                        _tmpComments = cursor.getString(cComments)
                    }
                    // videoId and comments are non-null in the entity, so a NULL in either column
                    // throws NullPointerException here instead of producing a partial entity.
                    _item = PersistedCommentsEntity(
                        _tmpVideoId!!,
                        _tmpComments!!,
                        _tmpOffline
                    )
                    _item
                } else {
                    null
                }
                listResult
            } finally {
                // Cleanup runs whether mapping succeeded or threw. The cursor is closed first,
                // then the span is finished, then query.release hands the query back to Room's
                // shared pool, after which query must not be reused.
                cursor.close()
                span?.finish()
                query.release()
            }
        }
        1 -> {
            // For kind 1, owner must implement SegmentDaoHost, whose database property supplies
            // the connection.
            val dao = owner as SegmentDaoHost
            val parentSpan = Sentry.getSpan()
            val span = parentSpan?.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSegmentDao")
            val db = dao.database
            val cursor = androidx.room.util.query(db, query, false, null)
            try {
                val cSegmentFilename = getColumnIndexOrThrow(cursor, "segmentFilename")
                val cRecordingSession = getColumnIndexOrThrow(cursor, "recordingSession")
                val cFileUploadUploadState = getColumnIndexOrThrow(cursor, "fileUploadUploadState")
                val cSegmentDuration = getColumnIndexOrThrow(cursor, "segmentDuration")
                // The capacity is set to the row count so the list need not grow. With zero rows
                // the loop never runs and an empty list is returned, never null.
                val listResult = ArrayList<RecordingSegmentEntity>(cursor.getCount())
                // moveToNext starts from before the first row, so each row, the first one
                // included, is visited exactly once.
                while (cursor.moveToNext()) {
                    val _item: RecordingSegmentEntity
                    val _tmpSegmentFilename: String?
                    if (cursor.isNull(cSegmentFilename)) {
                        _tmpSegmentFilename = null
                    } else {
                        _tmpSegmentFilename = cursor.getString(cSegmentFilename)
                    }
                    val _tmpRecordingSession: UUID
                    val _tmp: String?
                    if (cursor.isNull(cRecordingSession)) {
                        _tmp = null
                    } else {
                        _tmp = cursor.getString(cRecordingSession)
                    }
                    // The session id is stored as text and parsed by the converter; a NULL column
                    // fails at !! before the converter is called.
                    _tmpRecordingSession = RecordingSessionConverters.stringToUuid(_tmp!!)
                    val _tmpFileUploadUploadState: UploadStatus
                    val _tmp_1: String?
                    if (cursor.isNull(cFileUploadUploadState)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = cursor.getString(cFileUploadUploadState)
                    }
                    // Enum valueOf needs the exact constant name, so text that matches no
                    // UploadStatus constant, even one that differs only in case, throws
                    // IllegalArgumentException.
                    _tmpFileUploadUploadState = UploadStatus.valueOf(_tmp_1!!)
                    // Duration is the only optional segment field: a NULL column stays null and
                    // does not become 0.
                    val _tmpSegmentDuration: Long?
                    if (cursor.isNull(cSegmentDuration)) {
                        _tmpSegmentDuration = null
                    } else {
                        _tmpSegmentDuration = cursor.getLong(cSegmentDuration)
                    }
                    // A NULL segment filename throws NullPointerException here; no default is
                    // substituted.
                    _item = RecordingSegmentEntity(
                        _tmpSegmentFilename!!,
                        _tmpRecordingSession,
                        _tmpFileUploadUploadState,
                        _tmpSegmentDuration
                    )
                    listResult.add(_item)
                }
                listResult
            } finally {
                cursor.close()
                span?.finish()
                query.release()
            }
        }
        else -> {
            // Every kind other than 0 and 1, for example 2 or -1, lands here, and owner must be
            // the recording session DAO implementation.
            val dao = owner as RecordingSessionDaoImpl
            val parentSpan = Sentry.getSpan()
            val span = parentSpan?.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSessionDao")
            val androidDb = dao.database
            val cursor = androidx.room.util.query(androidDb, query, false, null)
            try {
                // All seventeen column indexes are resolved before the loop, so a missing column
                // fails before any row is mapped.
                val cRecordingSessionId = getColumnIndexOrThrow(cursor, "recordingSessionId")
                val cVideoId = getColumnIndexOrThrow(cursor, "videoId")
                val cRecordingState = getColumnIndexOrThrow(cursor, "recordingState")
                val cRecordingSessionUploadState = getColumnIndexOrThrow(cursor, "recordingSessionUploadState")
                val cRecordingDuration = getColumnIndexOrThrow(cursor, "recordingDuration")
                val cRecordingResolution = getColumnIndexOrThrow(cursor, "recordingResolution")
                val cRecordingType = getColumnIndexOrThrow(cursor, "recordingType")
                val cRecordingCredentialType = getColumnIndexOrThrow(cursor, "recordingCredentialType")
                val cTdpBucket = getColumnIndexOrThrow(cursor, "tdpBucket")
                val cHostname = getColumnIndexOrThrow(cursor, "hostname")
                val cSiteId = getColumnIndexOrThrow(cursor, "siteId")
                val cActivationId = getColumnIndexOrThrow(cursor, "activationId")
                val cUrl = getColumnIndexOrThrow(cursor, "url")
                val cWorkspaceType = getColumnIndexOrThrow(cursor, "workspaceType")
                val cS3Bucket = getColumnIndexOrThrow(cursor, "s3Bucket")
                val cPath = getColumnIndexOrThrow(cursor, "path")
                val cRegion = getColumnIndexOrThrow(cursor, "region")
                val listResult = ArrayList<RecordingSessionEntity>(cursor.getCount())
                while (cursor.moveToNext()) {
                    val _item: RecordingSessionEntity
                    val _tmpRecordingSessionId: UUID
                    val _tmp: String?
                    if (cursor.isNull(cRecordingSessionId)) {
                        _tmp = null
                    } else {
                        _tmp = cursor.getString(cRecordingSessionId)
                    }
                    // The session id must be present: a NULL column throws at !! before the text
                    // is parsed into a UUID.
                    _tmpRecordingSessionId = RecordingSessionConverters.stringToUuid(_tmp!!)
                    val _tmpVideoId: String?
                    if (cursor.isNull(cVideoId)) {
                        _tmpVideoId = null
                    } else {
                        _tmpVideoId = cursor.getString(cVideoId)
                    }
                    val _tmpRecordingState: RecordingState
                    val _tmp_1: String?
                    if (cursor.isNull(cRecordingState)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = cursor.getString(cRecordingState)
                    }
                    // State and upload state both require a value. NULL in either column throws at
                    // !!, and only the converter turns the text into the enum.
                    _tmpRecordingState = RecordingSessionConverters.toRecordingState(_tmp_1!!)
                    val _tmpRecordingSessionUploadState: RecordingUploadState
                    val _tmp_2: String?
                    if (cursor.isNull(cRecordingSessionUploadState)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = cursor.getString(cRecordingSessionUploadState)
                    }
                    _tmpRecordingSessionUploadState = RecordingSessionConverters.toUploadState(_tmp_2!!)
                    val _tmpRecordingDuration: Long?
                    if (cursor.isNull(cRecordingDuration)) {
                        _tmpRecordingDuration = null
                    } else {
                        _tmpRecordingDuration = cursor.getLong(cRecordingDuration)
                    }
                    val _tmpRecordingResolution: Resolution
                    val _tmp_3: String?
                    if (cursor.isNull(cRecordingResolution)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = cursor.getString(cRecordingResolution)
                    }
                    // Resolution and recording type pass the column text to their converters
                    // unchanged, NULL included, so how a missing value is handled depends on those
                    // converters.
                    _tmpRecordingResolution = RecordingSessionConverters.toResolution(_tmp_3)
                    val _tmpRecordingType: RecordingType
                    val _tmp_4: String?
                    if (cursor.isNull(cRecordingType)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = cursor.getString(cRecordingType)
                    }
                    _tmpRecordingType = RecordingSessionConverters.toRecordingType(_tmp_4)
                    val _tmpRecordingCredentialType: CredentialType?
                    val _tmp_5: String?
                    if (cursor.isNull(cRecordingCredentialType)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = cursor.getString(cRecordingCredentialType)
                    }
                    // The credential type column must hold a value: NULL throws at !! before the
                    // converter runs, even though the resulting field is typed CredentialType?.
                    _tmpRecordingCredentialType = RecordingSessionConverters.toCredentialType(_tmp_5!!)
                    // The embedded TDP credential is null only when all six of its columns are
                    // null. If even one column has a value, a credential is built, and a null among
                    // the others throws NullPointerException.
                    val _tmpTdpCredential: TdpCredential?
                    if (cursor.isNull(cTdpBucket) && cursor.isNull(cHostname) && cursor.isNull(cSiteId) && cursor.isNull(cActivationId) && cursor.isNull(cUrl) && cursor.isNull(cWorkspaceType)) {
                        _tmpTdpCredential = null
                    } else {
                        val _tmpBucket: String?
                        if (cursor.isNull(cTdpBucket)) {
                            _tmpBucket = null
                        } else {
                            _tmpBucket = cursor.getString(cTdpBucket)
                        }
                        val _tmpHostname: String?
                        if (cursor.isNull(cHostname)) {
                            _tmpHostname = null
                        } else {
                            _tmpHostname = cursor.getString(cHostname)
                        }
                        val _tmpSiteId: String?
                        if (cursor.isNull(cSiteId)) {
                            _tmpSiteId = null
                        } else {
                            _tmpSiteId = cursor.getString(cSiteId)
                        }
                        val _tmpActivationId: String?
                        if (cursor.isNull(cActivationId)) {
                            _tmpActivationId = null
                        } else {
                            _tmpActivationId = cursor.getString(cActivationId)
                        }
                        val _tmpUrl: String?
                        if (cursor.isNull(cUrl)) {
                            _tmpUrl = null
                        } else {
                            _tmpUrl = cursor.getString(cUrl)
                        }
                        val _tmpWorkspaceType: String?
                        if (cursor.isNull(cWorkspaceType)) {
                            _tmpWorkspaceType = null
                        } else {
                            _tmpWorkspaceType = cursor.getString(cWorkspaceType)
                        }
                        // For example, a row with only hostname set passes the all-null check and
                        // then throws at the first !!, on the bucket argument.
                        _tmpTdpCredential = TdpCredential(
                            _tmpBucket!!,
                            _tmpHostname!!,
                            _tmpSiteId!!,
                            _tmpActivationId!!,
                            _tmpUrl!!,
                            _tmpWorkspaceType!!
                        )
                    }
                    // The embedded S3 credential follows the same rule over its three columns.
                    val _tmpS3Credential: S3Credential?
                    if (cursor.isNull(cS3Bucket) && cursor.isNull(cPath) && cursor.isNull(cRegion)) {
                        _tmpS3Credential = null
                    } else {
                        val _tmpBucket_1: String?
                        if (cursor.isNull(cS3Bucket)) {
                            _tmpBucket_1 = null
                        } else {
                            _tmpBucket_1 = cursor.getString(cS3Bucket)
                        }
                        val _tmpPath: String?
                        if (cursor.isNull(cPath)) {
                            _tmpPath = null
                        } else {
                            _tmpPath = cursor.getString(cPath)
                        }
                        val _tmpRegion: String?
                        if (cursor.isNull(cRegion)) {
                            _tmpRegion = null
                        } else {
                            _tmpRegion = cursor.getString(cRegion)
                        }
                        // Likewise, a row with only region set throws on the bucket, the first
                        // argument checked.
                        _tmpS3Credential = S3Credential(
                            _tmpBucket_1!!,
                            _tmpPath!!,
                            _tmpRegion!!
                        )
                    }
                    // The arguments are positional, so they must follow the parameter order of the
                    // RecordingSessionEntity constructor.
                    _item = RecordingSessionEntity(
                        _tmpRecordingSessionId,
                        _tmpVideoId,
                        _tmpRecordingState,
                        _tmpRecordingSessionUploadState,
                        _tmpRecordingDuration,
                        _tmpRecordingResolution,
                        _tmpRecordingType,
                        _tmpRecordingCredentialType,
                        _tmpTdpCredential,
                        _tmpS3Credential
                    )
                    listResult.add(_item)
                }
                listResult
            } finally {
                // The cleanup order matches the other branches. An exception thrown while mapping
                // any row discards the partly built list and propagates after cleanup has run.
                cursor.close()
                span?.finish()
                query.release()
            }
        }
    }
}
