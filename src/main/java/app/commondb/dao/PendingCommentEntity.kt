/*
 * Holds one pending comment's stored fields and implements PendingCommentModel, exposing the
 * private localId only through getLocalId().
 */
package app.commondb.dao

import java.time.Instant
import com.rennonix.commonrepo.PendingCommentModel

data class PendingCommentEntity(
    private val localId: Long,
    override val videoId: String,
    val parentPostId: Int?,
    val parentPostIdString: String?,
    val textContent: String,
    val videoTimestampInSecs: Int?,
    val createdAt: Instant,
) : PendingCommentModel {
    override fun getLocalId(): Long = localId
}
