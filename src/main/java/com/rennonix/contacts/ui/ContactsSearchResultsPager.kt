/*
 * Loads workspace-member search results for a fixed query in offset pages, turning each repository
 * result into a paging load result. OffsetBasedPager calls fetchPage with the current offset and
 * page size, and every value the repository flow emits is mapped into one LoadResult.
 */
package com.rennonix.contacts.ui

import app.config.UrlResolver
import com.rennonix.contacts.data.ContactsRepository
import com.rennonix.paging.OffsetBasedPager
import com.rennonix.paging.OffsetBasedPager.LoadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The query is set once at construction, so every page this instance fetches searches the same
 * text with a page size of 20.
 */
class ContactsSearchResultsPager(
    coroutineScope: CoroutineScope,
    private val contactsRepository: ContactsRepository,
    private val cdnURLResolver: UrlResolver,
    private val query: String,
) : OffsetBasedPager<ContactViewState>(coroutineScope, 20) {

    override suspend fun fetchPage(
        currentOffset: Int?,
        pageSize: Int,
    ): Flow<LoadResult<ContactViewState>> {
        // currentOffset is nullable and is forwarded unchanged, with pageSize used as the limit.
        return contactsRepository.searchWorkspaceMembers(
            query = query,
            limit = pageSize,
            offset = currentOffset,
        ).map { searchResult ->
            when (searchResult) {
                is ContactsRepository.SearchResult.Found -> {
                    LoadResult.Success(
                        elements = searchResult.userMatches.mapTo(ArrayList()) {
                            ContactViewState(
                                id = it.id,
                                avatarUrl = it.avatar.let { imageHash ->
                                    if (!imageHash.isNullOrBlank()) {
                                        cdnURLResolver.resolve(imageHash).toString()
                                    } else {
                                        null
                                    }
                                },
                                displayName = it.displayName,
                            )
                        },
                        hasNextPage = searchResult.hasNextPage,
                    )
                }
                // An Empty result becomes a load error carrying a bare Throwable, not an empty
                // successful page.
                ContactsRepository.SearchResult.Empty -> {
                    LoadResult.Error(Throwable())
                }
            }
        }
    }
}
