package com.rennonix.player

import com.rennonix.videos.metadata.data.VideoPlayedEvent

/**
 * An action that registers a new video view, if it has not already been registered.
 */
internal class RegisterViewStartedAction(private val helper: VideoViewRegistrationHelper) {
    /**
     * Raises the rate prompt count whenever a manager exists. The played event needs metadata and
     * is skipped without it. hasStarted is set either way.
     */
    suspend fun execute() {
        helper.ratePromptRepository
            ?.increaseVideosSeenCount()

        val videoMetadata = helper.videoMetadata
        if (videoMetadata != null) {
            helper.eventTracker.log(
                VideoPlayedEvent(
                    helper.videoId,
                    videoMetadata,
                    helper.viewSource,
                    helper.screenSource
                )
            )
        }
        helper.hasStarted = true
    }
}
