/*
 * Groups the view-model factory, analytics logger and Coil image loader that the concourse screen
 * needs from its host.
 */
package com.rennonix.concourse

import coil.ImageLoader
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.concourse.ui.ConcourseViewModelFactory

interface ConcourseDependencies {
    val uiConfig: ConcourseViewModelFactory
    val analytics: AnalyticsLogger
    val imageLoader: ImageLoader
}
