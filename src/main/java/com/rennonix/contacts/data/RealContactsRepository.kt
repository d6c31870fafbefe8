package com.rennonix.contacts.data

import com.dropbox.android.external.store4.impl.i_2
import com.dropbox.android.external.store4.j
import com.dropbox.android.external.store4.r_2
import com.rennonix.api.LoomFlowAdapter
import com.rennonix.search.data.SearchDataSource
import com.rennonix.useraccount.UserAccount
import com.rennonix.useraccount.UserAccountRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RealContactsRepository(
    private val userAccountRepository: UserAccountRepository,
    private val searchWebService: SearchDataSource,
) : ContactsRepository {

    private var currentUser: UserAccount? = null

    private val store = i_2<SearchWorkspaceMembersParams, SearchWorkspaceMembersResult, SearchWorkspaceMembersResult>(
        GlobalScope,
        androidx.compose.ui.draw.k_2(SearchParamsMapper(searchWebService)),
        null,
        j.a
    )

    private val mutex = Mutex()
    override suspend fun searchWorkspaceMembers(
        query: String,
        limit: Int,
        offset: Int?
    ): Flow<ContactsRepository.SearchResult> {
        // The lock makes concurrent first calls load the account only once, and later calls reuse
        // it even if the account has since changed.
        mutex.withLock {
            if (null === currentUser) {
                currentUser = userAccountRepository.getUserAccount().first()
            }
        }

        currentUser?.let { u ->
            val workspaceId = u.defaultWorkspaceId ?: return LoomFlowAdapter(1, ContactsRepository.SearchResult.Empty)

            val params = SearchWorkspaceMembersParams(workspaceId, query, limit, offset)

            // Kind 0 selects NotNullMappingCollector, so callers receive only Found or Empty.
            return OperatorFlow(
                upstream = store.c(
                    r_2.a_2.a(params)
                ),
                0
            )
        }
        return LoomFlowAdapter(1, ContactsRepository.SearchResult.Empty)
    }
}
