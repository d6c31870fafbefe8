package com.rennonix.videoslist

object VideoOptimisticState {
    /**
     * Carries no pending write, so applying it leaves a video unchanged.
     */
    internal val empty = OptimisticWritesInfo(onWatchLater = null)

    // Applies a pending watch-later write; without one the video is returned unchanged.
    internal fun VideoCardViewState.withOptimisticState(optimistic: OptimisticWritesInfo?) = optimistic?.onWatchLater?.let { copy(onWatchLater = it) } ?: this
}
