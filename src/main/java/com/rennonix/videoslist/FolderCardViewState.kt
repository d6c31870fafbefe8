/*
 * Holds one folder's id, name and info text as a list item variant.
 */
package com.rennonix.videoslist

import com.rennonix.common.FolderId

data class FolderCardViewState(
    val id: FolderId,
    val name: String,
    val info: String,
) : VideoListItem2()
