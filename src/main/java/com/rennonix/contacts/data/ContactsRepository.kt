/*
 * Declares workspace member search, which returns a flow of SearchResult values: Empty when
 * nothing applies, or Found with matches and a next-page flag.
 */
package com.rennonix.contacts.data

import com.rennonix.search.data.WorkspaceUserMatch
import kotlinx.coroutines.flow.Flow

interface ContactsRepository {
    sealed class SearchResult {
        object Empty : SearchResult()
        class Found(val userMatches: List<WorkspaceUserMatch>, val hasNextPage: Boolean) : SearchResult()
    }

    suspend fun searchWorkspaceMembers(query: String, limit: Int, offset: Int?): Flow<SearchResult>
}
