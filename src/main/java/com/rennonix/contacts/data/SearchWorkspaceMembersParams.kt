/*
 * Key passed to the Store and on to the data source search.
 */
package com.rennonix.contacts.data

data class SearchWorkspaceMembersParams(val workspaceId: String, val query: String, val limit: Int, val offset: Int?)
