/*
 * A no-argument callback that, when invoked, first passes the result's video id to the supplied
 * tap handler and then logs a video-card event with the search screen as its source.
 */
package com.rennonix.search.ui

import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.analytics.ScreenSource
import com.rennonix.analytics.VideoCardEvent

class SearchResultTapAction(
    private val onTapped: (String) -> Unit,
    private val searchResult: VideoSearchResultViewState,
    private val analyticsLogger: AnalyticsLogger
) : () -> Unit {
    override fun invoke() {
        onTapped(searchResult.videoId)
        analyticsLogger.log(
            VideoCardEvent(videoId = searchResult.videoId, source = ScreenSource.SEARCH)
        )
    }
}
