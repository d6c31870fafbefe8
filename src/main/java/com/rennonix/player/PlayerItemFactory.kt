package com.rennonix.player

import com.rennonix.analytics.VideoSource

/**
 * Factory for building player view models for video items.
 */
public interface PlayerItemFactory {
    /**
     * Creates a player view model for a video item.
     *
     * @param initialState Initial player view state.
     * @param videoId Video identifier.
     * @param source Analytics source for the video.
     * @param initialVideoPositionInSecs Position to start playback at, in seconds.
     * @return Player view model for the video.
     */
    public fun create(
        initialState: PlayerViewState,
        videoId: String,
        source: VideoSource?,
        initialVideoPositionInSecs: Int?
    ): PlayerViewModel
}
