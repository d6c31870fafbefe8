package com.rennonix.player

import com.rennonix.login.ui.LoginAnalyticsEvent

/**
 * Analytics event summarizing buffer stalls.
 *
 * @param videoId Video identifier.
 * @param screen Screen where the buffering occurred.
 * @param category Event category tag.
 * @param isAnonymous Whether the viewer is anonymous.
 * @param userId Viewer user ID, if available.
 * @param latencyTime Summed buffer latency.
 * @param count Number of buffer stalls.
 */
public class BufferSumEvent(
    videoId: String,
    screen: String,
    category: String,
    isAnonymous: Boolean?,
    userId: String?,
    latencyTime: Long,
    count: Int
) : LoginAnalyticsEvent("buffer-sum", videoId, screen, category, isAnonymous, userId) {
    /**
     * Both entries are added after eventProperties, so they replace any "latency" or "count" keys
     * already in the base map.
     */
    override val properties: Map<String, Any?> =
        eventProperties + mapOf("latency" to latencyTime, "count" to count)
}
