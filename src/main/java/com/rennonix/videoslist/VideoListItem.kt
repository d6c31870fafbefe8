/*
 * Closed set of list rows: an optional-text row or a video card.
 */
package com.rennonix.videoslist

sealed class VideoListItem {
    class TextItem(val text: String?) : VideoListItem()
    class VideoCardItem(val videoCardViewState: VideoCardViewState) : VideoListItem()
}
