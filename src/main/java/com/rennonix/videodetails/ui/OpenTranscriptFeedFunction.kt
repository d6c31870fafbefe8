/*
 * Zero-argument callback that asks the held view model to show the transcript feed.
 */
package com.rennonix.videodetails.ui

import com.rennonix.activityfeed.FeedType
import kotlinx.coroutines.launch

class OpenTranscriptFeedFunction(private val viewModel: VideoDetailsViewModel) : () -> Unit {
    override fun invoke() {
        this.viewModel.showTranscriptFeed()
    }
}
