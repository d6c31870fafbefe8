/*
 * Declares the single way to obtain the shared AnalyticsLogger.
 */
package app.analytics

import com.rennonix.analytics.AnalyticsLogger

interface AnalyticsProvider {
    fun getAnalytics(): AnalyticsLogger
}
