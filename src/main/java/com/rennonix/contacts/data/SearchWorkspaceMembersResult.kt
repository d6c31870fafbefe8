/*
 * One fetched page of member matches, plus whether more pages follow.
 */
package com.rennonix.contacts.data

import com.rennonix.search.data.WorkspaceUserMatch

data class SearchWorkspaceMembersResult(val contacts: List<WorkspaceUserMatch>, val hasNextPage: Boolean)
