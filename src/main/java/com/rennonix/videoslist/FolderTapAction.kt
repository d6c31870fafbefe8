package com.rennonix.videoslist

import com.rennonix.common.FolderId

class FolderTapAction(
    private val onFolderTapped: Function1<FolderId, Unit>,
    private val item: VideoListItem2
) : Function0<Unit> {
    override fun invoke() {
        // item must be a FolderCardViewState; any other VideoListItem2 throws ClassCastException
        // here.
        onFolderTapped((item as FolderCardViewState).id)
    }
}
