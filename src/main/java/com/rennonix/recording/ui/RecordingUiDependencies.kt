package com.rennonix.recording.ui

import coil.ImageLoader
import com.rennonix.analytics.AnalyticsLogger

/**
 * Supplies the recording UI with the post-record view model factory, analytics, the image loader
 * and the recording deck view model factory. The app component implements it.
 */
interface RecordingUiDependencies {

    val recordingFactory: RecordingFactory
    val analytics: AnalyticsLogger
    val imageLoader: ImageLoader
    val recordingDeckViewModelFactory: RecordingDeckViewModelFactory
}
