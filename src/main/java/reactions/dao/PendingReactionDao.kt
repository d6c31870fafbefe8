package reactions.dao

import com.rennonix.commonrepo.PendingEntityDao

/**
 * Access to the PendingReaction table.
 */
interface PendingReactionDao : PendingEntityDao<PendingReaction>
