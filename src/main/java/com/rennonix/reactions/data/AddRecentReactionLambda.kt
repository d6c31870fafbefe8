/*
 * A suspend transform from one recent reactions proto to a new one. The new proto is built from a
 * mutable copy of the input list, and the input itself is left untouched.
 */
package com.rennonix.reactions.data

import com.rennonix.reactions.RecentReactionProto
import com.rennonix.reactions.RecentReactionsProto

// Moves the alias to the front of the recent reactions, bumping its usage count, and keeps at most 100 entries.
internal class AddRecentReactionLambda(
    private val aliasWithoutSkinToneModifiers: String
) : suspend (RecentReactionsProto) -> RecentReactionsProto {
    override suspend operator fun invoke(input: RecentReactionsProto): RecentReactionsProto {
        val recentsBuilder = input.recentReactionsList.toMutableList()

        // Only the first entry with a matching alias is found and removed.
        val prev = recentsBuilder.firstOrNull { it.alias == aliasWithoutSkinToneModifiers }
        if (prev != null) {
            recentsBuilder.remove(prev)
        }
        // An alias already present with usage count 3 comes back with 4, and an alias not yet in
        // the list starts at 1.
        val usageCount = (prev?.usageCount ?: 0) + 1

        recentsBuilder.add(
            0,
            RecentReactionProto.newBuilder()
                .setAlias(aliasWithoutSkinToneModifiers)
                .setUsageCount(usageCount)
                .build()
        )

        // New entries go in at index 0, so take(100) drops the oldest entries from the end: a list
        // of 100 plus a new alias loses its last entry.
        return RecentReactionsProto.newBuilder()
            .addAllRecentReactions(
                recentsBuilder.take(100)
            )
            .build()
    }
}
