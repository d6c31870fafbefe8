package com.rennonix.player

import com.rennonix.login.ui.LoginAnalyticsEvent

/**
 * Analytics event for a single buffer latency sample.
 *
 * @param videoId Video identifier.
 * @param screen Screen where the buffering occurred.
 * @param category Event category tag.
 * @param isAnonymous Whether the viewer is anonymous.
 * @param userId Viewer user ID, if available.
 * @param latencyTime Buffer latency.
 */
public class BufferEvent(
    videoId: String,
    screen: String,
    category: String,
    isAnonymous: Boolean?,
    userId: String?,
    latencyTime: Long
) : LoginAnalyticsEvent("buffer", videoId, screen, category, isAnonymous, userId) {
    /**
     * The latency entry is added after eventProperties, so it replaces any "latency" key already
     * in the base map.
     */
    override val properties: Map<String, Any?> =
        eventProperties + mapOf("latency" to latencyTime)
}
