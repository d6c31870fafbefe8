package com.rennonix.contacts.data

import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.FlowCollector

class NotNullMappingCollector(private val upstream: FlowCollector<ContactsRepository.SearchResult>) : FlowCollector<StoreResponse<*>> {
    override suspend fun emit(value: StoreResponse<*>) {
        val n: SearchWorkspaceMembersResult
        val transformed: ContactsRepository.SearchResult? = when (value) {
            is StoreResponse.Data -> { n = value.value as SearchWorkspaceMembersResult; ContactsRepository.SearchResult.Found(n.contacts, n.hasNextPage) }
            is StoreResponse.Error -> ContactsRepository.SearchResult.Empty
            else -> null
        }
        // Values of any other StoreResponse subtype map to null and are dropped, so downstream sees only
        // Found or Empty.
        if (transformed != null) upstream.emit(transformed)
    }
}
