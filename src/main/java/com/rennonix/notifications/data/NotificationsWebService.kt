package com.rennonix.notifications.data

import app.graphql.NotificationQueryType
import app.notifications.Notification2

interface NotificationsWebService {
    suspend fun getMultiWorkspaceNotificationsList(
        pageSize: Int,
        cursor: String,
        queryType: NotificationQueryType
    ): Result

    /**
     * Failures are returned as a value carrying the error instead of being thrown.
     */
    sealed class Result {
        class Failure(val error: Throwable) : Result()
        class Success(
            val items: ArrayList<Notification2>,
            val pageInfo: PageInfo
        ) : Result()
    }

    suspend fun getNotificationsList(
        pageSize: Int,
        cursor: String,
        queryType: NotificationQueryType
    ): Result

    sealed class LoadState {
        object Loading : LoadState()
        object Idle : LoadState()
    }

    /**
     * When hasNextPage is false, this is the last page. endCursor is nullable although the
     * request's cursor is not.
     */
    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean
    )
}
