package com.rennonix.reactions.data

import reactions.dao.PersistedReactionsDao

internal class EmojiLookupReference(private val receiver: PersistedReactionsDao) {
    /**
     * Returns Unit, so the count deleteByVideoId returns for the url is dropped.
     */
    suspend operator fun invoke(url: String) {
        receiver.deleteByVideoId(url)
    }
}
