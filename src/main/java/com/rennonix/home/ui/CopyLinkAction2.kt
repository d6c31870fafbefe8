/*
 * A no-argument callback that passes the card's shareUrl to onCopyLinkTapped when invoked.
 */
package com.rennonix.home.ui

import com.rennonix.videoslist.VideoCardViewState

private class CopyLinkAction2(private val onCopyLinkTapped: (String) -> Unit, private val videoCardViewState: VideoCardViewState) : () -> Unit {
    override operator fun invoke() = onCopyLinkTapped(videoCardViewState.shareUrl)
}
