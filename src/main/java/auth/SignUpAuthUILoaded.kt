package auth

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType

/**
 * Logged when the web sign-up page is opened; [action] tells how it went, [version] which sign-up
 * flow was shown.
 */
class SignUpAuthUILoaded(action: String, version: Int) :
    AnalyticsEvent("sign_up_auth_ui", action, EventType.Operational, null) {
    override val properties: Map<String, Any?> = mapOf("version" to version)
}
