/*
 * Switches the video details screen to the given feed tab. It logs a feed analytics event, then
 * updates the screen state's active feed. Any FeedType other than ACTIVITY is logged as the
 * transcript tab.
 */
package com.rennonix.videodetails.ui

import com.rennonix.activityfeed.FeedAnalyticsEvent
import com.rennonix.activityfeed.FeedType

internal class SetActiveFeed(private val viewModel: VideoDetailsViewModel, private val activeFeed: FeedType) {

    suspend operator fun invoke() {
        viewModel.analyticsLogger.log(
            FeedAnalyticsEvent(
                if (activeFeed == FeedType.ACTIVITY) "activity_tab" else "transcript_tab",
                0
            )
        )
        viewModel.updateState(SetActiveFeedState(activeFeed))
    }

    private class SetActiveFeedState(private val activeFeed: FeedType) : (VideoDetailsState) -> VideoDetailsState {
        override fun invoke(state: VideoDetailsState): VideoDetailsState {
            return state.copy(screenState = state.screenState.copy(activeFeed = activeFeed))
        }
    }
}
