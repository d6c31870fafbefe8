package app.logging

/**
 * The named loggers of the analytics module, each with its log tag.
 */
enum class AnalyticsLogger(val tag: String) {
    TRACKING("AnalyticsTracking"),
}
