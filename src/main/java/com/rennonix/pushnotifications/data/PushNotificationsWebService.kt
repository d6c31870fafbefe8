/*
 * Declares suspend calls for reading and updating a user's push-notification settings and for
 * marking notifications read, each reporting success or failure through sealed result types.
 */
package com.rennonix.pushnotifications.data

interface PushNotificationsWebService {

  suspend fun updateUserNotificationSettings(
    settingName: String,
    shouldNotifyMobile: Boolean
  ): UpdateResult

  suspend fun markNotificationsAsRead(videoId: String): Boolean
  suspend fun getUserNotificationSettings(): GetSettingsResult

  sealed class UpdateResult {
    object Success : UpdateResult()
    object Failure : UpdateResult()
  }

  sealed class GetSettingsResult {
    class Success(val settings: UserPushNotificationSettings) : GetSettingsResult()
    object Failure : GetSettingsResult()
  }
}
