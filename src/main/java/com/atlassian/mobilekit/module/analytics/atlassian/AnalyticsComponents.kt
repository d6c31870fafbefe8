/*
 * Gathers what AnalyticsClientProvider uses to build the analytics hub. When destination or
 * environment is null, no hub is built and the provider returns null.
 */
package com.atlassian.mobilekit.module.analytics.atlassian

import android.content.Context
import com.atlassian.mobilekit.module.analytics.atlassian.segment.SegmentAnalyticsSink
import com.atlassian.mobilekit.module.analytics.atlassian.segment.SegmentHub.SegmentEnvironment
import analytics.screen.EventTimer
import analytics.screen.ProcessBackgroundHelper
import java.util.concurrent.Executor

internal interface AnalyticsComponents {
    val context: Context
    val destination: SegmentAnalyticsSink?
    val environment: SegmentEnvironment?
    val scheduler: EventTimer
    val settings: ProcessBackgroundHelper
    val executor: Executor
}
