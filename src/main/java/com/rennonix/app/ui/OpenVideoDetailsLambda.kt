/*
 * Turns a video id and a timestamp into VideoNavArgs and navigates to video details, tagging the
 * source as VideoSource.FOLDER for every caller.
 */
package com.rennonix.app.ui

import androidx.navigation.NavHostController
import com.rennonix.analytics.VideoSource
import com.rennonix.commonnav.VideoNavArgs
import com.rennonix.videodetails.navigateToVideoDetails

class OpenVideoDetailsLambda(private val navController: NavHostController) : (String, Int) -> Unit {

    override fun invoke(videoId: String, timestamp: Int) {
        navController.navigateToVideoDetails(VideoNavArgs(videoId, timestamp, VideoSource.FOLDER))
    }
}
