/*
 * Forwards analytics events to Atlassian session providers chosen by screen label. Screen events
 * configure the provider with the event's extras. Every other type builds an event on a channel
 * picked by its type, then dispatches it. A provider is asked from screenTrackerProvider for each
 * event.
 */
package com.rennonix.analytics.atlassian

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.analytics.EventType
import app.session.SessionProvider
import app.segment.createEvent

class AtlassianScreenTracker(
    private val userId: String?,
    private val screenTrackerProvider: (String) -> SessionProvider,
) : AnalyticsLogger {

    override fun log(event: AnalyticsEvent) {
        // Events with no screen are filed under unknown.
        val screenLabel = event.screen?.analyticsName ?: "unknown"
        val extras = event.properties.toMutableMap()
        extras["appType"] = "android"
        extras["appSource"] = "mobile:android"
        // A null user id is sent as an empty string, so the userId key survives the null filter
        // below.
        extras["userId"] = userId ?: ""
        // Null-valued properties are dropped to get a non-null map; for example {a=1, b=null}
        // becomes {a=1} plus the three keys added above.
        val extras2 = extras.filterValues { it != null }.mapValues { it.value!! }
        when (event.type) {
            EventType.Screen -> {
                screenTrackerProvider(screenLabel).configure(extras2)
            }

            else -> {
                val tracker = screenTrackerProvider(screenLabel)
                val trackedEvent = tracker
                    .let {
                        // UI goes to secondary, Operational to primary and Track to tertiary;
                        // Screen cannot get here because the outer when has already handled it.
                        when (event.type) {
                            EventType.UI -> it.secondary
                            EventType.Operational -> it.primary
                            EventType.Track -> it.tertiary
                            EventType.Screen -> error("Unexpected")
                        }
                    }
                    .createEvent(event.category.toSegmentWired(), event.action.toSegmentWired())
                // The extras are set before dispatch so that they go out with the event.
                trackedEvent.extras = extras2
                trackedEvent.dispatch()
            }
        }
    }
}
