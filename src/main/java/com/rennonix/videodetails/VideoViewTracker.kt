/*
 * Logs a VideoDetailsLoadedEvent for one video. Each call supplies the playback outcome and two
 * values, and the other fields come from mutable properties that callers set beforehand.
 */
package com.rennonix.videodetails

import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.location.LocationProvider
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit

class VideoViewTracker(
    private val videoId: String,
    private val analytics: AnalyticsLogger,
    private val locationProvider: LocationProvider
) {

    private val clock: Clock = Clock.systemUTC()

    var startedAt: Instant? = null
    var sourceScreen: String? = null
    var location: String? = null
    fun trackPlaybackEvent(
        successful: Boolean,
        source: String?,
        isDownload: Boolean?
    ) {
        analytics.log(
            VideoDetailsLoadedEvent(
                videoId = videoId,
                accountId = source,
                viewsCountEnabled = isDownload,
                hasAccount = location,
                success = successful,
                state = startedAt?.run {
                    ChronoUnit.MILLIS.between(this, clock.instant())
                }
            )
        )
    }
}
