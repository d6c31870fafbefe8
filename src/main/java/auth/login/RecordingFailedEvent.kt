/*
 * Builds a screen analytics event named failed with the method, reason and reasonDetail
 * properties.
 */
package auth.login

import com.rennonix.recording.ui.ScreenAnalyticsEvent

class RecordingFailedEvent(
    reason: kotlin.String,
    reasonDetail: kotlin.String?,
) : ScreenAnalyticsEvent("failed", 1) {
    /**
     * A null reasonDetail becomes an empty string.
     */
    override val properties: kotlin.collections.Map<kotlin.String, kotlin.String> = mapOf(
        Pair("method", "unified"),
        Pair("reason", reason),
        Pair("reasonDetail", reasonDetail ?: ""),
    )
}
