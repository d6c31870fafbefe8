/*
 * Creates a VideoDetailsViewModel for one video from its initial state, navigation source and
 * relative-time formatter.
 */
package com.rennonix.videodetails.ui

import com.rennonix.analytics.VideoSource
import com.rennonix.i18n.RelativeTimeFormatter

interface VideoDetailsViewModelFactory {

    fun create(
        viewState: VideoDetailsState,
        videoId: String,
        navigationSource: VideoSource?,
        dateTimePresenter: RelativeTimeFormatter
    ): VideoDetailsViewModel

}
