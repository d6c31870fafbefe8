/*
 * Declares the remote API for paged notification lists. Both fetch methods take a page size, a
 * nullable cursor and a query type. Each returns a Result that is either a Failure wrapping the
 * error or a Success with items and PageInfo.
 */
package com.rennonix.notifications.data

import app.graphql.NotificationQueryType
import app.notifications.Notification

interface NotificationsWebService {
    suspend fun getMultiWorkspaceNotificationsList(
        first: Int,
        cursor: String?,
        notificationType: NotificationQueryType
    ): Result

    /**
     * Errors arrive as a Failure value, so callers branch on the result type instead of catching
     * exceptions.
     */
    sealed class Result {
        class Failure(val error: Throwable) : Result()
        class Success(
            val items: List<Notification>,
            val pageInfo: PageInfo
        ) : Result()
    }

    suspend fun getNotificationsListV2(
        first: Int,
        cursor: String?,
        notificationType: NotificationQueryType
    ): Result

    sealed class LoadState {
        object Loading : LoadState()
        object Idle : LoadState()
    }

    /**
     * When hasNextPage is false, this is the last page.
     */
    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean
    )
}
