/*
 * Suspending extension on NotificationsViewModel that delegates refreshing to its
 * notificationsPager.
 */
package com.rennonix.notificationslist.ui

internal suspend fun NotificationsViewModel.refreshNotifications() {
    notificationsPager.refresh()
}
