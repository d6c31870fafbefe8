/*
 * Zero-argument callback that asks the held view model to show the activity feed.
 */
package com.rennonix.videodetails.ui

import com.rennonix.activityfeed.FeedType
import kotlinx.coroutines.launch

class OpenActivityFeedFunction(private val viewModel: VideoDetailsViewModel) : () -> Unit {
    override fun invoke() {
        this.viewModel.showActivityFeed()
    }
}
