package auth.login

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType

/**
 * Passes the name through unchanged as the action and adds no properties of its own.
 */
class LogoutEvent(name: kotlin.String) : AnalyticsEvent("logout", name, EventType.Track, null) {
}
