/*
 * Maps the rows of a prepared Room query to entities, with type choosing the mapping: 0 returns a
 * list of PendingCommentEntity, 1 a list of UserEntity, 2 the first row as a VideoMediaEntity or
 * null, and any other value the first row as a PendingReaction or null. Each branch casts source
 * to the matching DAO to reach its database, runs the query, looks up columns by name and closes
 * the cursor in finally. Types 1, 2 and the fallback release the query at the end of call(), while
 * type 0 leaves that to finalize().
 */
package app.commondb.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.db.dao.UserDao
import app.db.dao.UserEntity
import io.sentry.ISpan
import io.sentry.Sentry
import java.time.Instant
import java.util.concurrent.Callable
import com.rennonix.videos.media.db.VideoMediaEntity
import reactions.dao.PendingReaction
import reactions.dao.PendingReactionDao_Impl

/*
 * Runs one of several Room queries, selected by [type], against the DAO held in [source].
 */
internal class RoomQueryCallable(
    private val source: Any,
    private val query: RoomSQLiteQuery,
    private val type: Int
) : Callable<Any?> {
    /**
     * As a JVM finalizer this runs only when the garbage collector reclaims the callable, and it
     * releases the query only for type 0, the one branch whose call() does not release it.
     */
    fun finalize() {
        when(type) {
            0 -> {
                query.release()
            }
        }
    }

    override fun call(): Any? {
        // Any type other than 0, 1 or 2, for example 3 or -1, falls through to the PendingReaction
        // mapping.
        when (type) {
            0 -> {
                // The cast throws ClassCastException for a different DAO, and it smart-casts
                // source so that source.database resolves below.
                source as PendingCommentDao_Impl
                val span = Sentry.getSpan()
                // Sentry.getSpan() is null when no span is active; then no child span is created
                // and the finish() in finally is skipped.
                val spanToClose: ISpan? = span?.startChild("db.sql.room", "com.rennonix.comments.db.PendingCommentDao")
                // With maybeCopy false the live cursor is returned rather than an in-memory copy,
                // and no cancellation signal is passed.
                val _cursor: Cursor = androidx.room.util.query(source.database, query, false, null)
                try {
                    // Column indices are resolved once before the loop, so a missing column throws
                    // before any row is read.
                    val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
                    val _cursorIndexOfVideoId: Int = getColumnIndexOrThrow(_cursor, "videoId")
                    val _cursorIndexOfParentPostId: Int = getColumnIndexOrThrow(_cursor, "parentPostId")
                    val _cursorIndexOfParentPostIdString: Int =
                        getColumnIndexOrThrow(_cursor, "parentPostIdString")
                    val _cursorIndexOfTextContent: Int = getColumnIndexOrThrow(_cursor, "textContent")
                    val _cursorIndexOfVideoTimestampInSecs: Int =
                        getColumnIndexOrThrow(_cursor, "videoTimestampInSecs")
                    val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
                    // The list is presized to the row count, and a query with no rows returns an
                    // empty list, never null.
                    val _result: MutableList<PendingCommentEntity> =ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: PendingCommentEntity
                        val _tmpLocalId: Long
                        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId)
                        val _tmpVideoId: String
                        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId)
                        // Nullable columns are tested with isNull first because getInt returns a
                        // primitive int and cannot represent SQL NULL.
                        val _tmpParentPostId: Int?
                        if (_cursor.isNull(_cursorIndexOfParentPostId)) {
                            _tmpParentPostId = null
                        } else {
                            _tmpParentPostId = _cursor.getInt(_cursorIndexOfParentPostId)
                        }
                        val _tmpParentPostIdString: String?
                        if (_cursor.isNull(_cursorIndexOfParentPostIdString)) {
                            _tmpParentPostIdString = null
                        } else {
                            _tmpParentPostIdString = _cursor.getString(_cursorIndexOfParentPostIdString)
                        }
                        val _tmpTextContent: String
                        _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent)
                        val _tmpVideoTimestampInSecs: Int?
                        if (_cursor.isNull(_cursorIndexOfVideoTimestampInSecs)) {
                            _tmpVideoTimestampInSecs = null
                        } else {
                            _tmpVideoTimestampInSecs = _cursor.getInt(_cursorIndexOfVideoTimestampInSecs)
                        }
                        val _tmpCreatedAt: Instant
                        // createdAt is stored as epoch milliseconds, so a stored 1500 becomes an
                        // Instant 1.5 seconds after the epoch.
                        _tmpCreatedAt = Instant.ofEpochMilli(_cursor.getLong(_cursorIndexOfCreatedAt))
                        // Arguments are positional, so their order must follow
                        // PendingCommentEntity's constructor; swapping parentPostId and
                        // videoTimestampInSecs, both Int?, would still compile.
                        _item =
                            PendingCommentEntity(_tmpLocalId,
                                _tmpVideoId,
                                _tmpParentPostId,
                                _tmpParentPostIdString,
                                _tmpTextContent,
                                _tmpVideoTimestampInSecs,
                                _tmpCreatedAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closing in finally frees the cursor even when a column read throws; the
                    // query is not released here, unlike in the other branches.
                    _cursor.close()
                    spanToClose?.finish()
                }
            }
            // Maps every row to a UserEntity; the name columns may be null.
            1 -> {
                val span = Sentry.getSpan()
                val spanToClose: ISpan? = span?.startChild("db.sql.room", "com.rennonix.commondb.room.UserDao")
                source as UserDao
                val _cursor: Cursor = androidx.room.util.query(source.database, query, false, null)
                try {
                    val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
                    val _cursorIndexOfEmail: Int = getColumnIndexOrThrow(_cursor, "email")
                    val _cursorIndexOfFirstName: Int = getColumnIndexOrThrow(_cursor, "firstName")
                    val _cursorIndexOfLastName: Int = getColumnIndexOrThrow(_cursor, "lastName")
                    val _cursorIndexOfDisplayName: Int = getColumnIndexOrThrow(_cursor, "displayName")
                    val _cursorIndexOfCurrent: Int = getColumnIndexOrThrow(_cursor, "current")
                    val _result: MutableList<UserEntity> = ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: UserEntity
                        // userId and email are read without null checks because the entity types
                        // them non-null.
                        val _tmpUserId: String
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                        val _tmpEmail: String
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail)
                        val _tmpFirstName: String?
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName)
                        }
                        val _tmpLastName: String?
                        if (_cursor.isNull(_cursorIndexOfLastName)) {
                            _tmpLastName = null
                        } else {
                            _tmpLastName = _cursor.getString(_cursorIndexOfLastName)
                        }
                        val _tmpDisplayName: String?
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName)
                        }
                        val _tmpCurrent: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfCurrent)
                        // current is stored as an integer, and any non-zero value counts as true,
                        // so 1 or 2 give true and 0 gives false.
                        _tmpCurrent = _tmp != 0
                        _item =
                            UserEntity(_tmpUserId,
                                _tmpEmail,
                                _tmpFirstName,
                                _tmpLastName,
                                _tmpDisplayName,
                                _tmpCurrent)
                        _result.add(_item)
                    }
                    // Returning inside try still runs finally, so cleanup happens before the list
                    // reaches the caller.
                    return _result
                } finally {
                    _cursor.close()
                    spanToClose?.finish()
                    // release() hands the query back to Room's statement pool, so for type 1 each
                    // call() needs a freshly acquired query.
                    query.release()
                }
            }
            2 -> {
                val span = Sentry.getSpan()
                val spanToClose: ISpan? = span?.startChild("db.sql.room", "com.rennonix.videos.media.db.VideoMediaDao")
                // This branch follows the same span, cast and cursor pattern as type 1, but it
                // yields at most one entity rather than a list.
                source as VideoMediaDao_Impl
                val _cursor: Cursor = androidx.room.util.query(source.database, query, false, null)
                try {
                    val _cursorIndexOfVideoId: Int = getColumnIndexOrThrow(_cursor, "videoId")
                    val _cursorIndexOfDownloadId: Int = getColumnIndexOrThrow(_cursor, "downloadId")
                    val _result: VideoMediaEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpVideoId: String?
                        if (_cursor.isNull(_cursorIndexOfVideoId)) {
                            _tmpVideoId = null
                        } else {
                            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId)
                        }
                        val _tmpDownloadId: String?
                        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
                            _tmpDownloadId = null
                        } else {
                            _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId)
                        }
                        // videoId is the table's NOT NULL primary key.
                        _result = VideoMediaEntity(checkNotNull(_tmpVideoId), _tmpDownloadId)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    spanToClose?.finish()
                    query.release()
                }
            }
            else -> {
                source as PendingReactionDao_Impl
                val span = Sentry.getSpan()
                val spanToClose: ISpan? = span?.startChild("db.sql.room", "com.rennonix.reactions.db.PendingReactionDao")
                val _cursor: Cursor = androidx.room.util.query(source.database, query, false, null)
                try {
                    val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
                    val _cursorIndexOfVideoId: Int = getColumnIndexOrThrow(_cursor, "videoId")
                    val _cursorIndexOfVideoTimestampInMs: Int =
                        getColumnIndexOrThrow(_cursor, "videoTimestampInMs")
                    val _cursorIndexOfAlias: Int = getColumnIndexOrThrow(_cursor, "alias")
                    val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
                    val _result: PendingReaction?
                    if (_cursor.moveToFirst()) {
                        val _tmpLocalId: Long
                        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId)
                        val _tmpVideoId: String?
                        if (_cursor.isNull(_cursorIndexOfVideoId)) {
                            _tmpVideoId = null
                        } else {
                            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId)
                        }
                        val _tmpVideoTimestampInMs: Int
                        // videoTimestampInMs has no isNull check because PendingReaction takes it
                        // as a non-null Int.
                        _tmpVideoTimestampInMs = _cursor.getInt(_cursorIndexOfVideoTimestampInMs)
                        val _tmpAlias: String?
                        if (_cursor.isNull(_cursorIndexOfAlias)) {
                            _tmpAlias = null
                        } else {
                            _tmpAlias = _cursor.getString(_cursorIndexOfAlias)
                        }
                        val _tmpCreatedAt: Instant
                        _tmpCreatedAt = Instant.ofEpochMilli(_cursor.getLong(_cursorIndexOfCreatedAt))
                        // The !! on videoId and alias throws NullPointerException when either
                        // column is NULL, failing the whole call instead of returning null.
                        _result =
                            PendingReaction(_tmpLocalId,
                                _tmpVideoId!!,
                                _tmpVideoTimestampInMs,
                                _tmpAlias!!,
                                _tmpCreatedAt)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // Cursor, span and query are all cleaned up here, whether the row maps or a !!
                    // throws.
                    _cursor.close()
                    spanToClose?.finish()
                    query.release()
                }
            }
        }
    }

}
