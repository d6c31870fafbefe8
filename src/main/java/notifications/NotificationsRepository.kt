package notifications

import com.rennonix.pushnotifications.data.PushNotificationsWebService
import com.rennonix.pushnotifications.data.UserPushNotificationSettings

/**
 * The user's push notification settings on the server: one setting is switched at a time, and the
 * whole set can be fetched ahead of showing it.
 */
class NotificationsRepository(private val webService: PushNotificationsWebService) {

    /** The settings of the last successful fetch, or null before one. */
    var settings: UserPushNotificationSettings? = null
        private set

    /** Switches the setting named [key] (a notification type) on or off for the mobile app. */
    suspend fun updateInAppNotifications(key: String, enabled: Boolean): PushNotificationsWebService.UpdateResult =
        webService.updateUserNotificationSettings(settingName = key, shouldNotifyMobile = enabled)

    /** Fetches the settings and keeps them in [settings]; a failed fetch keeps the earlier ones. */
    suspend fun prefetchNotificationSettings() {
        val result = webService.getUserNotificationSettings()
        if (result is PushNotificationsWebService.GetSettingsResult.Success) {
            settings = result.settings
        }
    }
}
