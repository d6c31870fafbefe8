/*
 * Holds one folder search hit: its id, name and display info line.
 */
package com.rennonix.search.ui

import com.rennonix.common.FolderId

data class FolderSearchResultViewState(
    val folderId: FolderId,
    val name: String,
    val info: String
)
