/*
 * Gives callers a Segment analytics client and its anonymous id.
 */
package com.rennonix.analytics

interface AnalyticsProvider {
    val analytics: com.segment.analytics.kotlin.core.Analytics
    val anonymousId: String
}
