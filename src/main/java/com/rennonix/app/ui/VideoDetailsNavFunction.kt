/*
 * Passes ready-built VideoNavArgs straight to navigateToVideoDetails; unlike
 * OpenVideoDetailsLambda, the caller chooses the video source.
 */
package com.rennonix.app.ui

import androidx.navigation.NavHostController
import com.rennonix.commonnav.VideoNavArgs
import com.rennonix.videodetails.navigateToVideoDetails

class VideoDetailsNavFunction(private val receiver: NavHostController) : (VideoNavArgs) -> Unit {

    override fun invoke(args: VideoNavArgs) {
        receiver.navigateToVideoDetails(args)
    }
}
