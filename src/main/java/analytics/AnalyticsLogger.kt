package analytics

/**
 * The app's analytics logger, under the name the older fragment screens import it by.
 */
typealias AnalyticsLogger = com.rennonix.analytics.AnalyticsLogger
