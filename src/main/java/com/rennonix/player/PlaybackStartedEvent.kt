/*
 * Analytics event named "playable" that carries playback startup latency and success alongside the
 * base event fields.
 */
package com.rennonix.player

import com.rennonix.login.ui.LoginAnalyticsEvent

internal class PlaybackStartedEvent(
    sessionId: String,
    screenName: String?,
    videoId: String?,
    isDownloaded: Boolean?,
    source: String?,
    latencyMs: Long,
    success: Boolean,
) :
        LoginAnalyticsEvent(
            "playable",
            sessionId,
            screenName,
            videoId,
            isDownloaded,
            source
        ) {
    /**
     * Keys from the right-hand map win, so latency and success override any same-named entries in
     * eventProperties.
     */
    override val properties: Map<String, Any> = eventProperties + mapOf(
            "latency" to latencyMs,
            "success" to success
    )
}
