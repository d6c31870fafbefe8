package com.rennonix.contacts.data

import com.dropbox.android.external.store4.s_2
import kotlinx.coroutines.flow.FlowCollector

class NotNullMappingCollector(private val upstream: FlowCollector<ContactsRepository.SearchResult>) : FlowCollector<s_2<*>> {
    override suspend fun emit(value: s_2<*>) {
        val n: SearchWorkspaceMembersResult
        val transformed: ContactsRepository.SearchResult? = when (value) {
            is s_2.a_2 -> { n = value.a as SearchWorkspaceMembersResult; ContactsRepository.SearchResult.Found(n.contacts, n.hasNextPage) }
            is s_2.b_2 -> ContactsRepository.SearchResult.Empty
            else -> null
        }
        // Values of any other s_2 subtype map to null and are dropped, so downstream sees only
        // Found or Empty.
        if (transformed != null) upstream.emit(transformed)
    }
}
