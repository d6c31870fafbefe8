/*
 * Binds a share callback to one video card and a screen source; invoking it sends a ShareInfo with
 * the card's id, share URL, owner flag and that source.
 */
package com.rennonix.videoslist

import com.rennonix.analytics.ScreenSource

internal class ShareVideoAction(
    private val onShareTapped: (ShareInfo) -> Unit,
    private val video: VideoCardViewState,
    private val screenSource: ScreenSource
) : () -> Unit {
    override fun invoke() =
        onShareTapped(
            ShareInfo(
                id = video.id,
                shareUrl = video.shareUrl,
                isViewingUserOwner = video.isViewingUserOwner,
                screenSource = screenSource
            )
        )
}
