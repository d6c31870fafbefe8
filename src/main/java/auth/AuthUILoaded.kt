package auth

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType

/**
 * Logged when the web sign-in page is opened; [action] tells how it went (e.g. "launched").
 */
class AuthUILoaded(action: String) : AnalyticsEvent("auth_ui", action, EventType.Operational, null)
