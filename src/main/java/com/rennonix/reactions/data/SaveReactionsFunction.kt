/*
 * Forwards offset, reactions and the hasMore flag unchanged to the DAO's saveReactions extension
 * in one suspend call.
 */
package com.rennonix.reactions.data

import reactions.dao.PersistedReactionsDao
import com.rennonix.reactions.data.internal.saveReactions

internal class SaveReactionsFunction(private val receiver: PersistedReactionsDao) {
    suspend operator fun invoke(offset: String, reactions: List<Reaction>, hasMore: Boolean) {
        receiver.saveReactions(offset, reactions, hasMore)
    }
}
