/*
 * Reducer function: invoking it on a NotificationsState returns a copy with only the details
 * bottom sheet view state replaced by the constructor value.
 */
package com.rennonix.notificationslist.ui

internal class DetailsBottomSheetStateUpdate(
    private val notificationDetailsBottomSheetViewState: NotificationDetailsBottomSheetViewState
) : (NotificationsState) -> NotificationsState {

    override fun invoke(state: NotificationsState): NotificationsState {
        return state.copy(
            notificationDetailsBottomSheetViewState = notificationDetailsBottomSheetViewState
        )
    }

}
