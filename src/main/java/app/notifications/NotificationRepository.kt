package app.notifications

import com.rennonix.contacts.data.OperatorFlow

interface NotificationRepository {
    /**
     * Page compares by reference, not by fields; Empty is one shared instance.
     */
    sealed class FetchResult {
        class Page(
            val cursor: String?,
            val notifications: List<Notification2>,
            val hasMore: Boolean
        ) : FetchResult()

        object Empty : FetchResult()
    }

    fun findContact(num: Int, str: String): OperatorFlow

    suspend fun fetchNotifications(types: List<NotificationType>, refresh: Boolean): Any
}
