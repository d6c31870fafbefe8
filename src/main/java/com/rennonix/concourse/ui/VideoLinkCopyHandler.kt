/*
 * Copies a video link through the injected clipboard callback, always with the fixed link-copied
 * message resource.
 */
package com.rennonix.concourse.ui

import com.rennonix.android.R

class VideoLinkCopyHandler(
    private val copyToClipboard: (text: String, messageRes: Int) -> Unit
) : Function1<String, Unit> {
    override operator fun invoke(videoLink: String) {
        copyToClipboard(videoLink, R.string.video_link_copied_to_clipboard)
    }
}
