package app.commondb.dao

import pending.PendingEntityDao

/**
 * Pending-entity DAO specialised to PendingCommentEntity rows.
 */
interface PendingCommentDao : PendingEntityDao<PendingCommentEntity>
