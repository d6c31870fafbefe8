package auth.login

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType

/**
 * Passes the name through unchanged as the action and adds no properties of its own.
 */
class LoginEvent(name: kotlin.String) : AnalyticsEvent("login", name, EventType.Track, null) {

}
