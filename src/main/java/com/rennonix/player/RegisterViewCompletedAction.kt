package com.rennonix.player

/**
 * An action that records a completed view.
 */
internal class RegisterViewCompletedAction(private val helper: VideoViewRegistrationHelper) {
    suspend fun execute() {
        // hasCompleted is set only when the repository reports the view as marked.
        if (helper.videosMetadataRepository.markViewCompleted(helper.videoId)) {
            helper.hasCompleted = true
        }
    }
}
