/*
 * Wraps a copy-link callback as a no-argument function that passes the bound item's share URL each
 * time it is invoked.
 */
package com.rennonix.home.ui

import com.rennonix.videoslist.VideoCardViewState

internal class CopyLinkAction(
    private val onCopyLinkTapped: (String) -> Unit,
    private val item: VideoCardViewState,
) : () -> Unit {
    override operator fun invoke() {
        onCopyLinkTapped(item.shareUrl)
    }
}
