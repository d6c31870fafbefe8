package com.rennonix.contacts.data

import com.dropbox.android.external.store4.d_2
import com.rennonix.search.data.SearchDataSource
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(private val upstream: FlowCollector<d_2<SearchWorkspaceMembersResult>>) : FlowCollector<SearchDataSource.FolderListing> {
    override suspend fun emit(value: SearchDataSource.FolderListing) {
        // Every listing is forwarded. Success becomes d_2.a_2 with items and the paging flag, and
        // Failure keeps its error in d_2.b_2.a_2.
        val transformed: d_2<SearchWorkspaceMembersResult> = when (value) {
            is SearchDataSource.FolderListing.Success -> d_2.a_2(SearchWorkspaceMembersResult(value.items, value.hasNextPage))
            is SearchDataSource.FolderListing.Failure -> d_2.b_2.a_2(value.error)
        }
        upstream.emit(transformed)
    }
}
