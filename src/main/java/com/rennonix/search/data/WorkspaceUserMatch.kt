/*
 * A workspace member search hit, with an optional avatar.
 */
package com.rennonix.search.data

data class WorkspaceUserMatch(val id: String, val avatar: String?, val displayName: String)
