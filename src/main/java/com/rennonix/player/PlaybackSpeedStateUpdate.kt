package com.rennonix.player

/**
 * Updates playback-speed UI fields in [PlayerViewState].
 *
 * @param newAdjustedVideoDurationHumanReadableString Formatted duration string for the adjusted speed.
 * @param newPlaybackSpeed New playback-speed multiplier.
 * @param newPlaybackSpeedId String resource id for the speed label.
 * @param newPlaybackSpeedDescriptionId String resource id for the accessibility description.
 * @param newPlaybackSpeedIconId Drawable resource id for the speed icon.
 */
class PlaybackSpeedStateUpdate(
    private val newAdjustedVideoDurationHumanReadableString: String?,
    private val newPlaybackSpeedId: Int,
    private val newPlaybackSpeed: Float,
    private val newPlaybackSpeedDescriptionId: Int,
    private val newPlaybackSpeedIconId: Int
) : (PlayerViewState) -> PlayerViewState {
    /**
     * All five speed fields are replaced together, so the label, description, icon and adjusted
     * duration always describe the same speed. A null duration string clears the old one, and copy
     * keeps every other field.
     */
    override fun invoke(currentState: PlayerViewState): PlayerViewState =
        currentState.copy(
            adjustedVideoDurationHumanReadableString = newAdjustedVideoDurationHumanReadableString,
            currentPlaybackSpeed = newPlaybackSpeed,
            playbackSpeedId = newPlaybackSpeedId,
            playbackSpeedDescriptionId = newPlaybackSpeedDescriptionId,
            playbackSpeedIconId = newPlaybackSpeedIconId
        )
}
