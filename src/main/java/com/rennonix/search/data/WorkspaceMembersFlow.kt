/*
 * Turns a flow of API results for workspace member search into WorkspaceMembersResult values, one
 * for each upstream emission. Each collect starts the upstream afresh through a new
 * WorkspaceMembersCollector. That collector maps each value in place and forwards it, so a slow
 * downstream suspends the upstream.
 */
package com.rennonix.search.data

import com.rennonix.api.ApiResult
import com.rennonix.android.SearchWorkspaceMembersQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorkspaceMembersFlow(
    private val upstream: Flow<ApiResult<SearchWorkspaceMembersQuery.Data>>,
    private val limit: Int,
) : Flow<SearchDataSource.WorkspaceMembersResult> {

    override suspend fun collect(collector: FlowCollector<SearchDataSource.WorkspaceMembersResult>) {
        upstream.collect(WorkspaceMembersCollector(collector, limit))
    }

    private class WorkspaceMembersCollector(
        private val collector: FlowCollector<SearchDataSource.WorkspaceMembersResult>,
        private val limit: Int,
    ) : FlowCollector<ApiResult<SearchWorkspaceMembersQuery.Data>> {
        override suspend fun emit(value: ApiResult<SearchWorkspaceMembersQuery.Data>) {
            val result = when (value) {
                is ApiResult.Failure -> SearchDataSource.WorkspaceMembersResult.Failure(value.error)

                is ApiResult.Success -> {
                    // A missing or differently typed result and a null users list each produce a
                    // Failure with its own message.
                    val members = value.value.searchWorkspaceMembers?.asSearchWorkspaceMembersResult
                    if (members == null) {
                        SearchDataSource.WorkspaceMembersResult.Failure(
                            error = Throwable("Received null results from server"),
                        )
                    } else if (members.users == null) {
                        SearchDataSource.WorkspaceMembersResult.Failure(
                            error = Throwable("Received null users from server"),
                        )
                    } else {
                        // Null user entries are skipped. The avatar is the thumb of the first
                        // avatar, or null when the user has none.
                        val mappedUsers = buildList {
                            members.users.forEach { user ->
                                user?.let { nonNullUser ->
                                    val id = nonNullUser.id
                                    val avatarUrl = nonNullUser.avatars.firstOrNull()?.thumb
                                    WorkspaceUserMatch(
                                        id = id,
                                        avatar = avatarUrl,
                                        displayName = nonNullUser.display_name,
                                    )
                                }?.let(::add)
                            }
                        }

                        // hasMore counts raw entries, null ones included: a page of [null] gives
                        // no items but hasMore true, while an empty page gives false and ends
                        // paging.
                        SearchDataSource.WorkspaceMembersResult.Success(
                            items = mappedUsers,
                            hasMore = members.users.isNotEmpty(),
                        )
                    }
                }
            }

            // Failures are emitted as values, so the downstream keeps receiving results after an
            // error.
            collector.emit(result)
        }
    }
}
