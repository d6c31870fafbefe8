package app.notifications

import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    /**
     * Page compares by reference, not by fields; Empty is one shared instance.
     */
    sealed class FetchResult {
        class Page(
            val cursor: String?,
            val notifications: List<Notification>,
            val hasNextPage: Boolean
        ) : FetchResult()

        object Empty : FetchResult()
    }

    /**
     * One page of first notifications after cursor (null for the first page).
     */
    fun getNotifications(first: Int, cursor: String?): Flow<FetchResult>

    /**
     * useStatusMutation picks which status call marks them; true when they were marked.
     */
    suspend fun markNotificationsAsSeen(notificationIds: List<String>, useStatusMutation: Boolean): Boolean
}
