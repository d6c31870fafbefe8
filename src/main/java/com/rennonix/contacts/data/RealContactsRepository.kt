/*
 * Searches workspace members through a Store whose fetcher calls the search data source via
 * SearchParamsMapper. Each call loads the user account once, builds params from its default
 * workspace, and streams a fresh Store request. OperatorFlow kind 0 then turns those responses
 * into Found or Empty.
 */
package com.rennonix.contacts.data

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.FetcherResult
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.StoreRequest
import com.rennonix.search.data.SearchDataSource
import com.rennonix.useraccount.UserAccount
import com.rennonix.useraccount.UserAccountRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RealContactsRepository(
    private val userAccountRepository: UserAccountRepository,
    private val searchWebService: SearchDataSource,
) : ContactsRepository {

    /**
     * Cached after it is first loaded, so later searches do not read the account flow again.
     */
    private var currentUser: UserAccount? = null

    @Suppress("UNCHECKED_CAST")
    private val store = StoreBuilder.from(
        Fetcher.ofResultFlow { params: SearchWorkspaceMembersParams ->
            SearchParamsMapper(searchWebService)(params) as Flow<FetcherResult<SearchWorkspaceMembersResult>>
        }
    ).scope(GlobalScope).build()

    private val mutex = Mutex()
    override suspend fun searchWorkspaceMembers(
        query: String,
        limit: Int,
        offset: Int?
    ): Flow<ContactsRepository.SearchResult> {
        // The mutex lets only one of several concurrent first searches read the account; if that
        // read yields null, the next call tries again.
        mutex.withLock {
            if (null === currentUser) {
                currentUser = userAccountRepository.getUserAccount().first()
            }
        }

        // With no account or no default workspace, the caller gets a single Empty and no search
        // runs.
        currentUser?.let { u ->
            val workspaceId = u.defaultWorkspaceId ?: return flowOf(ContactsRepository.SearchResult.Empty)

            val params = SearchWorkspaceMembersParams(workspaceId, query, limit, offset)

            // StoreRequest.fresh skips cached values and fetches; kind 0 is the only kind
            // OperatorFlow accepts.
            return OperatorFlow(
                upstream = store.stream(
                    StoreRequest.fresh(params)
                ),
                0
            )
        }
        return flowOf(ContactsRepository.SearchResult.Empty)
    }
}
