/*
 * Builds the route by joining the id, start position in seconds and navigation source with
 * slashes. It then navigates with no options, so id abc at 30 seconds gives
 * "video-details/abc/30/" plus the source.
 */
package com.rennonix.videodetails

import androidx.navigation.NavController
import com.rennonix.commonnav.VideoNavArgs

fun NavController.navigateToVideoDetails(
    videoNavArgs: VideoNavArgs
) {
    navigate(
        "video-details" +
                "/${videoNavArgs.id}" +
                "/${videoNavArgs.initialVideoPositionInSecs}" +
                "/${videoNavArgs.navigationSource}",
        null
    )
}
