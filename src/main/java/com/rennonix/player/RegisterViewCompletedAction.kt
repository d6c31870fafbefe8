package com.rennonix.player

/**
 * An action that records a completed view.
 */
internal class RegisterViewCompletedAction(private val helper: VideoViewRegistrationHelper) {
    suspend fun execute() {
        // hasCompleted is set only when the repository reports the view as marked.
        // checkVideoExists sends the view event for this video and is true when it was accepted.
        if (helper.videosMetadataRepository.checkVideoExists(helper.videoId)) {
            helper.hasCompleted = true
        }
    }
}
