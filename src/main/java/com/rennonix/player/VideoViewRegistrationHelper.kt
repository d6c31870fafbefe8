/*
 * Holds shared mutable state and dependencies for the view registration actions, which read its
 * fields and set hasStarted or hasCompleted as they run.
 */
package com.rennonix.player

import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.analytics.ScreenSource
import com.rennonix.analytics.VideoSource
import com.rennonix.rateprompt.data.RatePromptManager
import com.rennonix.videos.metadata.data.VideoMetadata2
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import kotlinx.coroutines.CoroutineScope

/**
 * A class that carries the state of player-registration state and use.
 */
internal class VideoViewRegistrationHelper(
    val videoId: String,
    val viewSource: VideoSource,
    val screenSource: ScreenSource,
    val coroutineScope: CoroutineScope,
    val ratePromptRepository: RatePromptManager?,
    val eventTracker: AnalyticsLogger,
    val videosMetadataRepository: VideoMetadataRepository
) {
    var isVisible: Boolean = false
    var hasStarted: Boolean = false
    var hasCompleted: Boolean = false
    /**
     * Must be set before RegisterViewStartedAction runs; otherwise that action skips the
     * VideoPlayedEvent but still sets hasStarted.
     */
    var videoMetadata: VideoMetadata2? = null
    var screenId: String? = null
    var sessionIndex: Int? = null
}
