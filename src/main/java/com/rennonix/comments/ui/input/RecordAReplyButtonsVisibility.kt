/*
 * Holds whether the video and audio record-a-reply buttons show; DEFAULT hides both.
 */
package com.rennonix.comments.ui.input

data class RecordAReplyButtonsVisibility(
    val showVideoReply: Boolean,
    val showAudioReply: Boolean,
) {
    companion object {
        val DEFAULT = RecordAReplyButtonsVisibility(
            showVideoReply = false,
            showAudioReply = false
        )
    }
}
