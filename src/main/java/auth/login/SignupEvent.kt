package auth.login

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType

/**
 * Passes the name through unchanged as the action and adds no properties of its own.
 */
class SignupEvent(name: kotlin.String) : AnalyticsEvent("signup", name, EventType.Track, null) {
}
