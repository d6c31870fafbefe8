package com.rennonix.reactions.data.internal

import com.rennonix.reactions.data.Reaction
import reactions.PersistedReactions
import reactions.dao.PersistedReactionsDao
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

// Extension functions for PersistedReactionsDao

internal suspend fun PersistedReactionsDao.getReactions(pullRequestId: String): List<Reaction>? {
    // Null means no row is stored for this pull request, which differs from an empty reaction
    // list.
    val result = getByVideoId(pullRequestId) ?: return null
    return Json.decodeFromString(ListSerializer(Reaction.serializer()), result.reactions)
}

/**
 * Null when no row exists, so unknown stays distinct from online.
 */
internal suspend fun PersistedReactionsDao.isOffline(pullRequestId: String): Boolean? {
    val result = getByVideoId(pullRequestId) ?: return null
    return result.offline
}

/**
 * All reactions are stored as one JSON array string, next to the video id and the offline flag.
 */
internal suspend fun PersistedReactionsDao.saveReactions(videoId: String, reactions: List<Reaction>, offline: Boolean) {
    insert(PersistedReactions(videoId, Json.encodeToString(ListSerializer(Reaction.serializer()), reactions), offline))
}
