/*
 * Wraps a copy-link callback as a no-argument action bound to one video's share URL.
 */
package com.rennonix.videoslist

class CopyLinkAction(
    private val onCopyLinkTapped: (String) -> Unit,
    private val video: VideoCardViewState
) : () -> Unit {
    override fun invoke() {
        onCopyLinkTapped(video.shareUrl)
    }
}
