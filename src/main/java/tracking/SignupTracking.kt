package tracking

import auth.AuthRepository
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.analytics.EventType
import labels.AuthMethods

/**
 * A sign-up analytics event: the action is what happened (such as "started" or a result label),
 * and the sign-up method goes along as a property.
 */
class AnalyticsEvent(
    val method: String,
    action: String,
) : com.rennonix.analytics.AnalyticsEvent("signup", action, EventType.Track, null) {
    override val properties: Map<String, Any?> get() = mapOf("method" to method)
}

/** Logs that a sign-up by the given method was started. */
class SignupStartTracker(private val method: String) {
    fun track(analyticsLogger: AnalyticsLogger) {
        analyticsLogger.log(AnalyticsEvent(method, "started"))
    }
}

/** Logs how a sign-up by the given method ended. */
class SignupResultTracker(private val method: String) {
    fun track(analyticsLogger: AnalyticsLogger, result: AuthRepository.AuthResult) {
        analyticsLogger.log(AnalyticsEvent(method, AuthMethods.describeResult(result)))
    }
}
