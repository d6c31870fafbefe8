/*
 * Listens to ExoPlayer analytics callbacks and logs one startup event per listener, plus a buffer
 * event for each stretch from buffering to ready. A BUFFERING state stores its event time. The
 * next READY turns the gap into a BufferEvent, adds it to the running totals and triggers the
 * startup report. ENDED logs the totals as a BufferSumEvent and resets them, and a load error
 * reports startup as failed. Callers must set startTime before playback begins, and the video
 * fields are read at each log call.
 */
package com.rennonix.player

import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.location.LocationProvider
import app.time.Clock
import app.time.SystemClock
import java.time.Instant
import java.time.temporal.ChronoUnit
import timber.log.Timber

/**
 * Analytic Listener for reporting if the player has started and how long rebuffering took
 */
internal class PlayerAnalyticsListener(
    internal val sessionId: String,
    internal val eventTracker: AnalyticsLogger,
    private val locationProvider: LocationProvider,
) : AnalyticsListener {

    internal val clock: Clock = SystemClock
    var startTime: Instant? = null
    /**
     * Holds the event time of the latest BUFFERING state; a second BUFFERING before READY replaces
     * it, so only the later start is measured.
     */
    private var pendingBuffering: AnalyticsListener.EventTime? = null
    private var rebufferTotalMs = 0L
    private var rebufferCount = 0
    private var isReady = false
    /** True once the player has first become ready. */
    val isPlayReady: Boolean get() = isReady
    private var startReported = false
    var videoId: String? = null
    var screenName: String? = null
    var isDownloaded: Boolean? = null
    var source: String? = null

    override fun onEvents(player: Player, events: AnalyticsListener.Events) {
        if (events.contains(AnalyticsListener.EVENT_LOAD_ERROR)) {
            // A load error reports a failed startup only if nothing has been reported yet; later
            // errors stop at the startReported guard.
            reportStartup(false)
        }
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        when (state) {
            Player.STATE_BUFFERING -> {
                if (pendingBuffering != null) {
                    Timber.i("We were already buffering. Why did we start again?")
                }
                pendingBuffering = eventTime
            }
            Player.STATE_READY -> {
                val startedBuffering = pendingBuffering
                pendingBuffering = null
                if (startedBuffering != null) {
                    // Uses realtimeMs from both events; for example, buffering at 1000 and ready
                    // at 1750 gives 750 ms. The first buffering before the initial ready is
                    // counted too.
                    val rebufferTime = eventTime.realtimeMs - startedBuffering.realtimeMs
                    eventTracker.log(
                            BufferEvent(
                                sessionId,
                                screenName.orEmpty(),
                                videoId.orEmpty(),
                                isDownloaded,
                                source,
                                rebufferTime
                            )
                    )
                    rebufferTotalMs += rebufferTime
                    rebufferCount++
                } else {
                    Timber.w("We became ready without buffering. What happened?")
                }
                // Runs on every READY, but reportStartup logs only the first time a start time is
                // available.
                reportStartup(true)
            }
            Player.STATE_ENDED -> {
                reportRebufferSummary()
            }
        }
    }

    /**
     * Internal so callers can flush the totals outside STATE_ENDED; it logs nothing when no
     * rebuffer was recorded, and it always resets both counters.
     */
    internal fun reportRebufferSummary() {
        if (rebufferCount > 0) {
            eventTracker.log(
                    BufferSumEvent(
                        sessionId,
                        screenName.orEmpty(),
                        videoId.orEmpty(),
                        isDownloaded,
                        source,
                        rebufferTotalMs,
                        rebufferCount
                    )
            )
        }
        rebufferTotalMs = 0
        rebufferCount = 0
    }

    private fun reportStartup(success: Boolean) {
        if (success) {
            // isReady is set even when the startup event was already sent or cannot be sent.
            isReady = true
        }

        if (startReported) {
            // already reported. only report once. SIGH.
            return
        }

        // Latency is wall-clock time from startTime to now; for example, 12:00:00.000 to
        // 12:00:01.250 gives 1250. With no startTime the method returns before startReported is
        // set, so a later call can still report.
        val startMs = startTime
                ?.let { ChronoUnit.MILLIS.between(it, clock.now()) }
                ?: return // can't do anything without start time, bail

        eventTracker.log(
                PlaybackStartedEvent(
                    sessionId,
                    screenName,
                    videoId,
                    isDownloaded,
                    source,
                    startMs,
                    success
                )
        )
        startReported = true
    }
}
