package com.rennonix.recording.ui

import coil.ImageLoader
import com.rennonix.analytics.AnalyticsLogger

/**
 * Supplies the recording UI with its controller factory, analytics, image loader and config
 * factory.
 */
interface RecordingUiDependencies {

    val recordingController: RecordingFactory
    val analytics: AnalyticsLogger
    val imageLoader: ImageLoader
    val recordingConfig: RecordingDeckViewModelFactory
}
