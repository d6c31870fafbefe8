/*
 * Mavericks state for the notifications settings screen that tracks the loaded settings and the
 * update request separately; both start as Idle.
 */
package com.rennonix.settings

import com.airbnb.mvrx.MavericksState
import com.rennonix.commonui.Result

data class NotificationsSettingsScreenViewState(
    val settingsViewState: Result<NotificationSettingsViewState> = Result.Idle,
    val updateNotificationState: Result<Unit> = Result.Idle,
) : MavericksState
