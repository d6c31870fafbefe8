package com.rennonix.videoslist

/**
 * Content type of a video card in a lazy list: every card has the same layout, so all share one type.
 */
internal object VideoContentType : (VideoCardViewState) -> Any? {
    override fun invoke(video: VideoCardViewState): Any? = "video_card"
}
