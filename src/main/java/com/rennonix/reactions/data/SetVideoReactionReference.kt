/*
 * Forwards a videoId and dirty flag to the DAO's updateFlag, returning its result.
 */
package com.rennonix.reactions.data

import reactions.dao.PersistedReactionsDao

internal class SetVideoReactionReference(private val receiver: PersistedReactionsDao) {
    suspend operator fun invoke(videoId: String, dirty: Boolean) = receiver.updateFlag(videoId, dirty)
}
