/*
 * Lists the two media kinds a recorded reply can take: audio or video.
 */
package com.rennonix.comments.ui.input

enum class ReplyMediaType {
    AUDIO,
    VIDEO
}
