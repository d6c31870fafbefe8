/*
 * Acts as the Store fetcher function: each params value becomes a data source member search,
 * wrapped in BranchingFlow kind 0, which maps each listing to a FetcherResult.
 */
package com.rennonix.contacts.data

import com.rennonix.search.data.SearchDataSource

class SearchParamsMapper(
    private val searchWebService: SearchDataSource
) : (SearchWorkspaceMembersParams) -> BranchingFlow<SearchDataSource.WorkspaceMembersResult> {
    override fun invoke(params: SearchWorkspaceMembersParams): BranchingFlow<SearchDataSource.WorkspaceMembersResult> = BranchingFlow(searchWebService.searchWorkspaceMembers(params.workspaceId, params.query, params.limit, params.offset), 0)
}
