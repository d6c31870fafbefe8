/*
 * Wraps a video-details navigation callback in a named function type that forwards the id, source
 * and index unchanged.
 */
package com.rennonix.concourse.ui

import com.rennonix.analytics.VideoNavigationSource

class NavigateToVideoDetailsRef(
    private val navigateToVideoDetails: (String, VideoNavigationSource, Int) -> Unit
) : (String, VideoNavigationSource, Int) -> Unit {
    override fun invoke(videoId: String, source: VideoNavigationSource, index: Int) =
        navigateToVideoDetails(videoId, source, index)
}
