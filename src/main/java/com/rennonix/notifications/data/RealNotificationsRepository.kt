/*
 * Puts the notifications web service behind a Store4 Store keyed by cursor and page size, and
 * provides paging and mark-as-seen. getNotifications streams a fresh fetch for one key. On every
 * fetch, the store's fetcher reads a feature flag to pick one of the two list queries, then turns
 * the web-service result into FetcherResult data or an error. markNotificationsAsSeen calls one of
 * the two status methods. Only when that call reports Idle does it reload the first page of 50
 * through the same store. Store work runs in a Default-dispatcher scope created when the store is
 * built.
 */
package com.rennonix.notifications.data

import app.graphql.NotificationQueryType
import app.graphql.NotificationStatus
import app.graphql.NotificationStatusMutationType
import app.notifications.Notification
import app.notifications.NotificationRepository
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.FetcherResult
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.dropbox.android.external.store4.fresh
import com.rennonix.featureflags.FeatureFlagKey
import com.rennonix.featureflags.FeatureFlagProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import timber.log.Timber

/**
 * The parameter has the concrete type because markNotificationsAsSeen needs the status methods,
 * which are not on the interface.
 */
class RealNotificationsRepository(
    private val notificationsListWebService: RealNotificationsListWebService,
    private val featureFlagManager: FeatureFlagProvider
) : NotificationRepository {

    /**
     * The store is built once for each repository. Its fetcher reads featureFlagManager when a
     * fetch runs, not at build time.
     */
    private val store = buildNotificationsStore(notificationsListWebService)

    override suspend fun markNotificationsAsSeen(
        notificationIds: List<String>,
        useStatusMutation: Boolean
    ): Boolean {
        // An empty id list returns true right away, with no network call and no refresh.
        if (notificationIds.isEmpty()) return true

        // When useStatusMutation is false, the bulk call runs with NotificationStatus.seen. When
        // it is true, the status mutation runs with NotificationStatusMutationType.seen.
        val loadState = if (!useStatusMutation) {
            notificationsListWebService.updateNotificationStatusBulk(
                notificationIds = notificationIds,
                status = NotificationStatus.seen
            )
        } else {
            notificationsListWebService.updateNotificationStatuses(
                notificationIds = notificationIds,
                status = NotificationStatusMutationType.seen
            )
        }

        // On Idle, the refresh finishes before true is returned. A failed refresh is only logged
        // and still returns true. Every other LoadState returns false and skips the refresh.
        val result =  when(loadState){
            is NotificationsWebService.LoadState.Idle -> {
                safeRefreshNotifications()
                true
            }
            else -> false
        }
       return result
    }

    /**
     * cursor holds the endCursor of the fetched page, which is the value to pass in to fetch the
     * next page.
     */
    private data class NotificationsStoreResult(
        val notifications: List<Notification>,
        val cursor: String?,
        val hasNextPage: Boolean
    )

    /**
     * In the key, first is the cursor and second is the page size. For example, (null, 50) asks
     * for the first 50 notifications from the start.
     */
    private fun buildNotificationsStore(
        notificationsListWebService: NotificationsWebService
    ): Store<Pair<String?, Int>, NotificationsStoreResult> {
        /**
         * This scope is made on every call to buildNotificationsStore and is handed to the store
         * below.
         */
        val scope = CoroutineScope(Dispatchers.Default)
        val storeBuilder = StoreBuilder.from(
            Fetcher.ofResult<Pair<String?, Int>, NotificationsStoreResult> { key ->
                // The feature flag selects the multi-workspace query
                val needToUseMultiWorkspaceService = featureFlagManager.hasFeatureFlag(FeatureFlagKey.NOTIFICATIONS_LIST_GATE).first()
                // first() takes the flag flow's current value on each fetch, so a change to the
                // flag applies to the next fetch. Both queries ask for NotificationQueryType.all.
                val result = if(!needToUseMultiWorkspaceService) {
                    notificationsListWebService.getNotificationsListV2(
                        first = key.second,
                        cursor = key.first,
                        notificationType = NotificationQueryType.all
                    )
                }else{
                    notificationsListWebService.getMultiWorkspaceNotificationsList(
                        first = key.second,
                        cursor = key.first,
                        notificationType = NotificationQueryType.all
                    )
                }
                // A Success becomes cached data holding the page's endCursor and hasNextPage. A
                // Failure becomes a Store error that wraps the same throwable.
                when (result) {
                    is NotificationsWebService.Result.Success -> FetcherResult.Data(
                        NotificationsStoreResult(
                            cursor = result.pageInfo.endCursor,
                            notifications = result.items,
                            hasNextPage = result.pageInfo.hasNextPage
                        )
                    )

                    is NotificationsWebService.Result.Failure -> FetcherResult.Error.Exception(result.error)
                }
            }
        )
        return storeBuilder.scope(scope).build()
    }

    /**
     * StoreRequest.fresh always goes to the fetcher. Data maps to a Page and Error to Empty, while
     * mapNotNull drops every other response.
     */
    override fun getNotifications(
        first: Int,
        cursor: String?
    ): Flow<NotificationRepository.FetchResult> = store
        .stream(StoreRequest.fresh(cursor to first))
        .mapNotNull { response ->
            when (response) {
                is StoreResponse.Data -> {
                    // The Page's cursor comes from the stored endCursor, so a caller passes it
                    // back to getNotifications to load the following page.
                    val result = response.value
                    NotificationRepository
                        .FetchResult.Page(
                            cursor = result.cursor,
                            notifications = result.notifications,
                            hasNextPage = result.hasNextPage
                        )
                }

                is StoreResponse.Error -> NotificationRepository.FetchResult.Empty
                else -> null
            }
        }

    // Reloads the first page; failures are only logged
    private suspend fun safeRefreshNotifications() {
        // This fetches the key (null, 50), the same key as getNotifications(50, null), and fresh
        // skips the cache so the fetcher runs.
        try {
            store.fresh(null to 50)
        } catch (e: CancellationException) {
            // CancellationException is rethrown so coroutine cancellation still reaches the caller
            // instead of being logged.
            throw e
        } catch (e: Exception) {
            // Any other exception is logged and swallowed, so markNotificationsAsSeen keeps the
            // result of the status call.
            Timber.e(e)
        }
    }


}
