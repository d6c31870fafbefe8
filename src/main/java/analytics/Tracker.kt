package analytics

/**
 * The app's analytics logger, under the name the older settings screens import it by.
 */
typealias Tracker = com.rennonix.analytics.AnalyticsLogger
