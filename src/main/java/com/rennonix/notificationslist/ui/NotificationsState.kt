/*
 * Screen state for the notifications list: the paged rows, the details sheet being shown (null
 * when none), a pending toast text and a flag asking the sheet to hide.
 */
package com.rennonix.notificationslist.ui

import com.airbnb.mvrx.MavericksState
import com.rennonix.paging.PagingState

internal data class NotificationsState(
    val notifications: PagingState<NotificationViewState> = PagingState.Empty,
    val notificationDetailsBottomSheetViewState: NotificationDetailsBottomSheetViewState? = null,
    val toastMessage: String? = null,
    val hideNotificationDetailsBottomSheet: Boolean = false,
) : MavericksState
