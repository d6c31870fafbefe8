/*
 * Binds the shared PendingEntityDao contract to PendingCommentEntity rows and adds no members of
 * its own.
 */
package app.commondb.dao

import com.rennonix.commonrepo.PendingEntityDao

interface PendingCommentDao : PendingEntityDao<PendingCommentEntity>
