/*
 * Declares a dependency holder that exposes one analytics logger to callers.
 */
package com.rennonix.app.ui

import com.rennonix.analytics.AnalyticsLogger

interface AnalyticsComponent {
    val analytics: AnalyticsLogger
}
