package com.rennonix.player

/**
 * Sets the video duration and its human-readable text once the player is ready.
 */
class DurationTextUpdate(
    private val videoDurationInMs: Long?,
    private val adjustedVideoDurationHumanReadableString: String?,
) : (PlayerViewState) -> PlayerViewState {
    /**
     * Becoming ready also clears the replay state, so replaying from the end hides the replay
     * view.
     */
    override fun invoke(state: PlayerViewState): PlayerViewState =
        state.copy(
            isInPostPlayState = false,
            videoDurationInMs = videoDurationInMs,
            adjustedVideoDurationHumanReadableString = adjustedVideoDurationHumanReadableString,
        )
}
