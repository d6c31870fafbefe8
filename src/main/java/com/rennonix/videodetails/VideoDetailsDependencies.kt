/*
 * Declares what the video-details feature obtains from its host: a view-model factory, string
 * resources, an image loader and an analytics logger.
 */
package com.rennonix.videodetails

import coil.ImageLoader
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.i18n.StringResources
import com.rennonix.videodetails.ui.VideoDetailsViewModelFactory

interface VideoDetailsDependencies {
    fun ui(): VideoDetailsViewModelFactory
    fun localizer(): StringResources
    fun getImageLoader(): ImageLoader
    fun getAnalytics(): AnalyticsLogger
}
