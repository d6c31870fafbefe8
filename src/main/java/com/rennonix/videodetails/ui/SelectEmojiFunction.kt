/*
 * One-argument callback that passes the given emoji string to the view model's retryComment.
 */
package com.rennonix.videodetails.ui

import kotlinx.coroutines.launch

class SelectEmojiFunction(private val receiver: VideoDetailsViewModel) : (String) -> Unit {
    override fun invoke(emoji: String) {
        this.receiver.retryComment(emoji)
    }
}
