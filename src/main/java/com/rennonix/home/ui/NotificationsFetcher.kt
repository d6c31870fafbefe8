/*
 * Loads the first page of notifications and keeps the home notifications banner in step with it.
 * The banner counts the notifications that are neither SEEN nor READ and shows up to three of
 * their senders' avatars. A feature flag, read once, sets the page size, and every FetchResult the
 * repository emits rebuilds the banner through updateState.
 */
package com.rennonix.home.ui

import com.rennonix.featureflags.FeatureFlagKey
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import app.notifications.NotificationStatus
import app.notifications.NotificationRepository.FetchResult

class NotificationsFetcher(private val viewModel: HomeViewModel) {
    /**
     * Suspends for as long as the repository flow keeps emitting, because collect does not return
     * until that flow ends. The flag's first value is read only once, so a later change to the
     * flag does not change the page size.
     */
    suspend fun fetch() {
        val unreadInboxV2En = viewModel.featureFlagManager
            .hasFeatureFlag(FeatureFlagKey.NOTIFICATIONS_LIST_GATE)
            .first()
        val notificationsPageSize =
            if (unreadInboxV2En) 25 else 50
        with(viewModel) {
            // Only the first page is loaded (cursor = null), so counts cover that page alone.
            viewModel.notificationsRepository.getNotifications(
                first = notificationsPageSize,
                cursor = null
            ).catch {
                // A failed fetch keeps the existing banner.
            }.collect { fetchResult ->
                // Each page replaces the banner, and it is rebuilt from scratch each time.
                updateState {
                        copy(
                            notificationsBannerViewState =
                                when (fetchResult) {
                                    is FetchResult.Page ->
                                        NotificationsBannerViewState(
                                            count =
                                                fetchResult.notifications
                                                    .filterNot {
                                                        // Example: five notifications, two READ and three
                                                        // unread, one of the unread with no user, give a
                                                        // count of 3 and two avatars. Avatars are cut to
                                                        // three after null ones are dropped.
                                                        it.status == NotificationStatus.SEEN ||
                                                            it.status == NotificationStatus.READ
                                                    }.size,
                                            avatars =
                                                (
                                                    fetchResult.notifications
                                                        .filterNot {
                                                            it.status == NotificationStatus.SEEN ||
                                                                it.status == NotificationStatus.READ
                                                        }.mapNotNull {
                                                            it.user?.avatar
                                                        }
                                                ).take(3)
                                        )
                                    // Empty sets the count to 0 and leaves avatars at
                                    // NotificationsBannerViewState's default.
                                    FetchResult.Empty ->
                                        NotificationsBannerViewState(
                                            count = 0
                                        )
                                }
                        )
                }
            }
        }
    }
}
