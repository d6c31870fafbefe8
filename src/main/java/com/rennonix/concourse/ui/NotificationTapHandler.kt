/*
 * Opens the notification details bottom sheet, then logs a UI analytics event with category
 * notification_details, action opened and screen Home. If showBottomSheet throws, nothing is
 * logged.
 */
package com.rennonix.concourse.ui

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.analytics.EventType
import com.rennonix.analytics.Screen

class NotificationTapHandler(
    private val analyticsLogger: AnalyticsLogger,
    private val showBottomSheet: () -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        showBottomSheet()
        analyticsLogger.log(
            AnalyticsEvent(
                category = "notification_details",
                action = "opened",
                type = EventType.UI,
                screen = Screen.Home
            )
        )
    }
}
