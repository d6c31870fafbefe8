package com.rennonix.reactions.data

import com.rennonix.reactions.data.internal.isOffline
import reactions.dao.PersistedReactionsDao

internal class RemoteSearchReference(private val receiver: PersistedReactionsDao) {
    /**
     * The query is passed unchanged, and the isOffline result is returned as is.
     */
    suspend operator fun invoke(query: String) = receiver.isOffline(query)
}
