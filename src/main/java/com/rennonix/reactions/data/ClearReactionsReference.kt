/*
 * Exposes the DAO's deleteAll through a suspend invoke operator.
 */
package com.rennonix.reactions.data

import reactions.dao.PersistedReactionsDao

internal class ClearReactionsReference(private val receiver: PersistedReactionsDao) {
    suspend operator fun invoke() {
        receiver.deleteAll()
    }
}
