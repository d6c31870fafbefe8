/*
 * Accepts a video only when its watched percentage is known and at least 10, and the viewing user
 * does not own it.
 */
package com.rennonix.home.ui

import com.rennonix.usermanagement.UserAccount
import com.rennonix.videos.metadata.data.VideoMetadata as VideoPreview

internal class ResumeVideoFilter(
    val viewingUserProfile: UserAccount?
) : (VideoPreview) -> Boolean {

    override fun invoke(videoPreview: VideoPreview): Boolean {
        val viewingUserProfile = viewingUserProfile

        // A null percentage gives false, so 9 is rejected while 10 passes for another user's
        // video.
        return videoPreview.watchedPercent()?.let { percentage ->
                percentage >= 10 && videoPreview.owner.id != viewingUserProfile?.userId
            } ?: false
    }
}
