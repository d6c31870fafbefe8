package auth.login

import com.rennonix.analytics.AnalyticsEvent

/**
 * Passes the name through unchanged and adds no properties of its own.
 */
class LoginEvent(name: kotlin.String) : AnalyticsEvent(name) {

}
