/*
 * Builds a tracked login failed analytics event whose properties record the unified method, the
 * reason and its optional detail.
 */
package auth.login

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType

class FailedUnifiedEvent(
    reason: kotlin.String,
    reasonDetail: kotlin.String?,
) : AnalyticsEvent("login", "failed", EventType.Track, null) {
    /**
     * A null reasonDetail is sent as an empty string so the map holds only non-null values.
     */
    override val properties: kotlin.collections.Map<kotlin.String, kotlin.String> = mapOf(
        Pair("method", "unified"),
        Pair("reason", reason),
        Pair("reasonDetail", reasonDetail ?: ""),
    )
}
