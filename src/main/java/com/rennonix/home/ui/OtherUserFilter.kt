package com.rennonix.home.ui

import com.rennonix.usermanagement.UserAccount
import com.rennonix.videos.metadata.data.VideoMetadata

class OtherUserFilter(
    private val userProfile: UserAccount
) : (VideoMetadata) -> Boolean {
    /**
     * Checks whether the video is owned by someone other than the user.
     *
     * @param video the video metadata
     * @return true if the owner differs from the user
     */
    override fun invoke(video: VideoMetadata): Boolean {
        // Compares userId only, so videos owned by the signed-in user return false.
        return video.owner.id != userProfile.userId
    }
}
