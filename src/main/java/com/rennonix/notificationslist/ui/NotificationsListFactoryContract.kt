/*
 * Contract for a factory that builds a NotificationsViewModel from a NotificationsState and a
 * RelativeTimeFormatter.
 */
package com.rennonix.notificationslist.ui

import com.rennonix.i18n.RelativeTimeFormatter

internal interface NotificationsListFactoryContract {
    fun create(
        state: NotificationsState,
        relativeTimeFormatter: RelativeTimeFormatter
    ): NotificationsViewModel
}
