/*
 * Zero-argument callback that logs a transcript_phrase FeedAnalyticsEvent, with 0 as its second
 * argument, through the view model's analyticsLogger.
 */
package com.rennonix.videodetails.ui

import com.rennonix.activityfeed.FeedAnalyticsEvent

class TranscriptPhraseFunction(private val viewModel: VideoDetailsViewModel) : () -> Unit {
    override fun invoke() {
        this.viewModel.analyticsLogger.log(FeedAnalyticsEvent("transcript_phrase", 0))
    }
}
