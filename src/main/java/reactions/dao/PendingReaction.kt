package reactions.dao

import com.rennonix.commonrepo.PendingCommentModel
import java.time.Instant

/**
 * Row of the PendingReaction table: a reaction saved locally until it is posted.
 */
data class PendingReaction(
    @JvmField val localId: Long,
    override val videoId: String,
    @JvmField val videoTimestampInMs: Int,
    @JvmField val alias: String,
    @JvmField val createdAt: Instant,
) : PendingCommentModel {
    override fun getLocalId(): Long = localId
}
