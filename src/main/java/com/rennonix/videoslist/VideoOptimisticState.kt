package com.rennonix.videoslist

object VideoOptimisticState {
    /**
     * Carries no pending write, so applying it leaves a video unchanged.
     */
    internal val empty = OptimisticWritesInfo(isOnWatchLater = null)

    // Applies a pending watch-later write; without one the video is returned unchanged.
    internal fun withOptimisticState(video: VideoCardViewState, optimistic: OptimisticWritesInfo?) = optimistic?.isOnWatchLater?.let { video.copy(isOnWatchLater = it) } ?: video
}
