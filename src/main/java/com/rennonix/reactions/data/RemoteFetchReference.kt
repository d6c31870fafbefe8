package com.rennonix.reactions.data

import com.rennonix.reactions.data.internal.getReactions
import reactions.dao.PersistedReactionsDao

internal class RemoteFetchReference(private val receiver: PersistedReactionsDao) {
    /**
     * The offset goes straight to getReactions on the DAO.
     */
    suspend operator fun invoke(offset: String) = receiver.getReactions(offset)
}
