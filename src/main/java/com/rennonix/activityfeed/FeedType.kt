package com.rennonix.activityfeed

/**
 * The feeds the video details screen can show below the video.
 */
enum class FeedType {
    ACTIVITY,
    TRANSCRIPT
}
