package com.rennonix.reactions.data

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import reactions.dao.PersistedReactionsDao
import reactions.dao.PersistedReactionsEntity

internal class SaveReactionsFunction(private val receiver: PersistedReactionsDao) {
    /**
     * All reactions are stored as one JSON array string, next to the offset and the hasMore flag.
     */
    suspend operator fun invoke(offset: String, reactions: List<Reaction>, hasMore: Boolean) {
        receiver.saveReactions(
            PersistedReactionsEntity(offset, Json.encodeToString(ListSerializer(Reaction.serializer()), reactions), hasMore)
        )
    }
}
