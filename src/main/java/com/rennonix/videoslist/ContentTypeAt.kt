/*
 * Maps a list index to the content type VideoContentType gives that item.
 */
package com.rennonix.videoslist

class ContentTypeAt(
    private val items: List<VideoCardViewState>
) : Function1<Int, Any?> {
    private val contentType: Function1<VideoCardViewState, Any?> = VideoContentType

    override fun invoke(index: Int): Any? = contentType(items.get(index))
}
