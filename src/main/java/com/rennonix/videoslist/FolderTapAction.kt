package com.rennonix.videoslist

import com.rennonix.common.FolderId

class FolderTapAction(
    private val onFolderTapped: Function1<FolderId, Unit>,
    private val item: VideoListItem
) : Function0<Unit> {
    override fun invoke() {
        // item must be a FolderCardViewState; any other VideoListItem throws ClassCastException
        // here.
        onFolderTapped((item as FolderCardViewState).id)
    }
}
