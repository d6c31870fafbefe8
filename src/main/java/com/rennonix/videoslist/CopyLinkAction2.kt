/*
 * A zero-argument callback that sends the stored item's share URL to the copy-link handler.
 */
package com.rennonix.videoslist

class CopyLinkAction2(
    private val onCopyLinkTapped: (String) -> Unit,
    private val item: VideoCardViewState,
) : () -> Unit {
    override fun invoke() {
        onCopyLinkTapped(item.shareUrl)
    }
}
