package core

import app.identity.AnalyticsEvent

/**
 * Receives each analytics event the tracking client builds.
 */
interface EventHandler {
    fun onEvent(event: AnalyticsEvent)
}
