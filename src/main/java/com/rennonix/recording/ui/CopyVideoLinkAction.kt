/*
 * Copies a video link through the injected clipboard function, passing the link-copied string
 * resource as the second argument.
 */
package com.rennonix.recording.ui

import com.rennonix.android.R

private class CopyVideoLinkAction(
    private val copyToClipboard: (String, Int) -> Unit
) : (String) -> Unit {
    override fun invoke(videoLink: String) {
        copyToClipboard(videoLink, R.string.video_link_copied_to_clipboard)
    }
}
