/*
 * Binds one video's share URL into a no-argument copy-link tap callback.
 */
package com.rennonix.videoslist

class CopyLinkTapHandler(
    private val onCopyLinkTapped: (shareUrl: String) -> Unit,
    private val video: VideoCardViewState
) : () -> Unit {
    override fun invoke() { onCopyLinkTapped(video.shareUrl) }
}
