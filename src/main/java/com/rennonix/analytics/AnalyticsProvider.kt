package com.rennonix.analytics

/**
 * SegmentAnalyticsProvider reads anonymousId from this same analytics client.
 */
interface AnalyticsProvider {
    val analytics: com.segment.analytics.kotlin.core.a_2
    val anonymousId: String
}
