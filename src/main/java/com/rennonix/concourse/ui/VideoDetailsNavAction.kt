/*
 * Adapts a three-argument video-details call into one VideoNavArgs. The arguments are reordered
 * into videoId, frameTime and source for the constructor.
 */
package com.rennonix.concourse.ui

import com.rennonix.analytics.VideoSource
import com.rennonix.commonnav.VideoNavArgs

class VideoDetailsNavAction(
    private val navigateToVideoDetails: (args: VideoNavArgs) -> Unit,
) : Function3<String, VideoSource, Int, Unit> {
    override operator fun invoke(videoId: String, navSource: VideoSource, frameTime: Int) {
        navigateToVideoDetails(
            VideoNavArgs(
                videoId,
                frameTime,
                navSource
            )
        )
    }
}
