package com.rennonix.contacts.data

import com.dropbox.android.external.store4.FetcherResult
import com.rennonix.search.data.SearchDataSource
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(private val upstream: FlowCollector<FetcherResult<SearchWorkspaceMembersResult>>) : FlowCollector<SearchDataSource.WorkspaceMembersResult> {
    override suspend fun emit(value: SearchDataSource.WorkspaceMembersResult) {
        // Every listing is forwarded. Success becomes FetcherResult.Data with items and the paging flag,
        // and Failure keeps its error in FetcherResult.Error.Exception.
        val transformed: FetcherResult<SearchWorkspaceMembersResult> = when (value) {
            is SearchDataSource.WorkspaceMembersResult.Success -> FetcherResult.Data(SearchWorkspaceMembersResult(value.items, value.hasMore))
            is SearchDataSource.WorkspaceMembersResult.Failure -> FetcherResult.Error.Exception(value.error)
        }
        upstream.emit(transformed)
    }
}
