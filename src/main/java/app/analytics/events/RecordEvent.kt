/*
 * Generic event that passes category, name, type and an optional screen straight to
 * AnalyticsEvent, unlike VideoEvent's fixed categories.
 */
package app.analytics.events

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType
import com.rennonix.analytics.Screen

class RecordEvent(
    category: String,
    name: String,
    eventType: EventType,
    screen: Screen?,
) : AnalyticsEvent(
        category,
        name,
        eventType,
        screen,
    )
