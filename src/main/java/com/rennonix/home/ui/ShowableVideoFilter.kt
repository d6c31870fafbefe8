package com.rennonix.home.ui

import com.rennonix.usermanagement.UserAccount
import com.rennonix.videos.metadata.data.VideoMetadata as VideoPreview

internal class ShowableVideoFilter(
    private val viewingUserProfile: UserAccount?
) : (VideoPreview) -> Boolean {

    /**
     * Show the video IFF
     * - Its progress is unknown or below 10 percent
     * - The created by is another user
     */
    override fun invoke(videoPreview: VideoPreview): Boolean {
        val videoOwner = videoPreview.owner
        val viewingUserProfile = viewingUserProfile

        // Elvis binds tighter than &&. So this is (value null, or below 10) AND viewer differs
        // from owner. A null viewer never matches a non-null owner id.
        return videoPreview.watchedPercent()?.let { progressPercent ->
                (progressPercent < 10
                    || viewingUserProfile?.userId == videoOwner.id
                )
            } ?: true && viewingUserProfile?.userId != videoOwner.id
    }
}
