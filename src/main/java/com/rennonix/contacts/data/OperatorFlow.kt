package com.rennonix.contacts.data

import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects [upstream] through the collector selected by [kind]. */
class OperatorFlow<T>(private val upstream: Flow<StoreResponse<T?>>, private val kind: Int) : Flow<ContactsRepository.SearchResult> {
    override suspend fun collect(collector: FlowCollector<ContactsRepository.SearchResult>) {
        // Only kind 0 uses this package's collector; any other kind uses the notifications
        // package's collector of the same name.
        when (kind) {
            0 -> upstream.collect(NotNullMappingCollector(collector))
            else -> upstream.collect(com.rennonix.notifications.data.NotNullMappingCollector(collector))
        }
    }
}
