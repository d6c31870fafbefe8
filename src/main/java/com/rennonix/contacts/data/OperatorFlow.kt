package com.rennonix.contacts.data

import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects [upstream] through the collector selected by [kind]. */
class OperatorFlow<T>(private val upstream: Flow<StoreResponse<T?>>, private val kind: Int) : Flow<ContactsRepository.SearchResult> {
    override suspend fun collect(collector: FlowCollector<ContactsRepository.SearchResult>) {
        // Only kind 0 maps contact search responses; the notifications repository maps its own
        // responses in place, so no caller passes another kind.
        when (kind) {
            0 -> upstream.collect(NotNullMappingCollector(collector))
            else -> throw IllegalArgumentException("OperatorFlow kind $kind is not used")
        }
    }
}
