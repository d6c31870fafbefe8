/*
 * Forwards a video link to the injected clipboard callback, always paired with the
 * video-link-copied message resource.
 */
package com.rennonix.folders.ui

import com.rennonix.android.R

internal class CopyVideoLinkLambda(
  private val copyToClipboard: (link: String, messageRes: Int) -> Unit
) : (String) -> Unit {
  override fun invoke(videoLink: String) {
    copyToClipboard(videoLink, R.string.video_link_copied_to_clipboard)
  }
}
