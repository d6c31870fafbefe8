/*
 * Turns LoomApi responses into NotificationsWebService results. The two list methods each send the
 * page size, cursor and notification type to one LoomApi call and unwrap the nested GraphQL
 * payload. They return a Success holding the mapped notifications and page info, or a Failure; an
 * API failure keeps its original error. The two status methods send a list of ids with a status
 * and reduce the outcome to a LoadState. No state is kept between calls apart from the injected
 * LoomApi.
 */
package com.rennonix.notifications.data

import app.graphql.NotificationQueryType
import app.graphql.NotificationStatus
import app.graphql.NotificationStatusMutationType
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi

/**
 * The two status methods are not part of NotificationsWebService, so callers need this concrete
 * type to reach them.
 */
class RealNotificationsListWebService(val loomApi: LoomApi) : NotificationsWebService {
    override suspend fun getMultiWorkspaceNotificationsList(
        first: Int,
        cursor: String?,
        notificationType: NotificationQueryType
    ): NotificationsWebService.Result {
        val apiResult = loomApi.fetchAvatarDecoration(first, cursor, notificationType)
        return when (apiResult) {
            is ApiResult.Failure -> NotificationsWebService.Result.Failure(apiResult.error)
            is ApiResult.Success -> {
                val data = apiResult.value
                // Every link in this chain is nullable, so a missing user, an asCurrentUserGlobal
                // that does not match, or a missing notification each end in the outer else
                // branch.
                val connection = data.currentUser?.asCurrentUserGlobal?.notification?.notificationConnection
                if (connection != null) {
                    val notifications = connection.nodes
                    val pageInfo = connection.pageInfo
                    // A null nodes list under a present connection gets its own Failure message,
                    // separate from the message for a missing connection.
                    if (notifications == null) {
                        NotificationsWebService.Result.Failure(
                            Throwable("Received null notifications from server - multiworkspace")
                        )
                    } else {
                        // The list is built with mapNotNull, so null nodes are dropped and the
                        // list can be shorter than first. For example, nodes [a, null, b] yield
                        // two notifications.
                        NotificationsWebService.Result.Success(
                            notifications.mapNotNull { node ->
                                node?.let {
                                    // Both list queries share the notificationNode fragment, so
                                    // they go through the same toNotification mapping.
                                    it.fragments.notificationNode.toNotification()
                                }
                            },
                            NotificationsWebService.PageInfo(
                                endCursor = pageInfo.endCursor,
                                hasNextPage = pageInfo.hasNextPage,

                            )
                        )
                    }
                } else {
                    NotificationsWebService.Result.Failure(
                        Throwable("Received null data from server - multiworkspace")
                    )
                }
            }
        }
    }

    override suspend fun getNotificationsListV2(
        first: Int,
        cursor: String?,
        notificationType: NotificationQueryType
    ): NotificationsWebService.Result {
        val apiResult = loomApi.updateVideoPassword(first, cursor, notificationType)
        return when (apiResult) {
            is ApiResult.Failure -> NotificationsWebService.Result.Failure(apiResult.error)
            is ApiResult.Success -> {
                val data = apiResult.value
                // This follows the same steps as the multi-workspace method, except that the
                // connection is read from notificationsList through asGetNotificationsPayload.
                val node = data.notificationsList?.asGetNotificationsPayload?.notifications
                if (node != null) {
                    val notifications = node.nodes
                    val pageInfo = node.pageInfo
                    if (notifications == null) {
                        NotificationsWebService.Result.Failure(
                            Throwable("Received null notifications from server")
                        )
                    } else {
                        NotificationsWebService.Result.Success(
                            notifications.mapNotNull { item ->
                                item?.let {
                                    it.fragments.notificationNode.toNotification()
                                }
                            },
                            NotificationsWebService.PageInfo(
                                endCursor = pageInfo.endCursor,
                                hasNextPage = pageInfo.hasNextPage,

                            )
                        )
                    }
                } else {
                    NotificationsWebService.Result.Failure(
                        Throwable("Received null data from server")
                    )
                }
            }
        }
    }
    /**
     * Idle comes back only when the call succeeds and its Boolean value is true. A failure or a
     * false value both give Loading, and the repository treats Loading as not done.
     */
    suspend fun updateNotificationStatusBulk(
        notificationIds: List<String>,
        status: NotificationStatus
    ): NotificationsWebService.LoadState {
        val apiResult = loomApi.updateVideos(notificationIds, status)

        return when(apiResult){
            is ApiResult.Failure -> NotificationsWebService.LoadState.Loading
            is ApiResult.Success -> if (apiResult.value) NotificationsWebService.LoadState.Idle else NotificationsWebService.LoadState.Loading
        }
    }
    /**
     * This works like the bulk method, but it takes a NotificationStatusMutationType and calls a
     * different LoomApi method.
     */
    suspend fun updateNotificationStatuses(
        notificationIds: List<String>,
        status: NotificationStatusMutationType
    ): NotificationsWebService.LoadState {
        val apiResult = loomApi.moveVideosToFolder(notificationIds, status)

        return when(apiResult){
            is ApiResult.Failure -> NotificationsWebService.LoadState.Loading
            is ApiResult.Success -> if (apiResult.value) NotificationsWebService.LoadState.Idle else NotificationsWebService.LoadState.Loading
        }
    }
}
