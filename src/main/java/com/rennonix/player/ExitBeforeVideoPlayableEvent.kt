/*
 * Describes the exit-before-video-playable analytics event, reusing LoginAnalyticsEvent's shared
 * fields and adding latency and playability to its property map.
 */
package com.rennonix.player

import com.rennonix.login.ui.LoginAnalyticsEvent

class ExitBeforeVideoPlayableEvent(
    videoId: String?,
    embedId: String?,
    src: String?,
    isMobileApp: Boolean?,
    fingerprint: String?,
    playable: Boolean,
    latencyBucket: Long?
) : LoginAnalyticsEvent(
    "exit-before-video-playable",
    videoId,
    embedId,
    src,
    isMobileApp,
    fingerprint
){
    override val properties: Map<String, Any?> get() {
        return eventData
    }

    /**
     * Built once at construction. A null latency bucket becomes an empty string, so the key is
     * still present. Because the right-hand map of + wins, these two entries replace any
     * same-named keys in baseProperties.
     */
    val eventData: Map<String, Any?> = baseProperties + mapOf(
        "latency" to (latencyBucket ?: ""),
        "playable" to playable
    )
}
