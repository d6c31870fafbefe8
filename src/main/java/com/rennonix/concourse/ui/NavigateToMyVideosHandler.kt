/*
 * Turns a three-argument video navigation callback into a two-argument one that always passes
 * MY_VIDEOS as the source.
 */
package com.rennonix.concourse.ui

import com.rennonix.analytics.VideoNavigationSource

class NavigateToMyVideosHandler(private val navigateToVideoDetails: (String, VideoNavigationSource, Int) -> Unit) :
    (String, Int) -> Unit {
    override fun invoke(videoId: String, idx: Int) = navigateToVideoDetails(videoId, VideoNavigationSource.MY_VIDEOS, idx)
}
