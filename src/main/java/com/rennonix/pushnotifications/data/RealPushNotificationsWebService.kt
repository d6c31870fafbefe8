/*
 * Implements the push-notification web service on top of LoomApi, turning each ApiResult into the
 * service's own success or failure result. Updates go through setVideoPublic with a fixed mobile
 * type, marking read goes through getVideoById, and reading settings builds
 * UserPushNotificationSettings from getUserInfo. No call retries or inspects failure details.
 */
package com.rennonix.pushnotifications.data

import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi

class RealPushNotificationsWebService(
  private val loomApi: LoomApi
) : PushNotificationsWebService {

  override suspend fun updateUserNotificationSettings(
    settingName: String,
    shouldNotifyMobile: Boolean
  ): PushNotificationsWebService.UpdateResult {

    // Every update is sent with the notification type fixed to mobile.
    val notificationType = "mobile"

    // The setting name is passed as the videoId argument, and shouldNotifyMobile is passed as
    // notificationEnabled.
    val publicResponse = loomApi.setVideoPublic(
      videoId = settingName,
      notificationType = notificationType,
      notificationEnabled = shouldNotifyMobile
    )

    return when (publicResponse) {
      is ApiResult.Success -> PushNotificationsWebService.UpdateResult.Success
      is ApiResult.Failure -> PushNotificationsWebService.UpdateResult.Failure
    }
  }

  /**
   * Returns true only when getVideoById succeeds, and the fetched value is not used.
   */
  override suspend fun markNotificationsAsRead(
    videoId: String
  ) =
    when (loomApi.getVideoById(videoId)) {
      is ApiResult.Success -> true
      is ApiResult.Failure -> false
    }

  /**
   * Each flag reads only the mobile setting. A missing block or flag counts as off. For example, a
   * null video_comment_notification gives commentNotificationsEnabled = false.
   */
  override suspend fun getUserNotificationSettings() =
    when (val response = loomApi.getUserInfo()) {
      is ApiResult.Success -> PushNotificationsWebService.GetSettingsResult.Success(
        settings = UserPushNotificationSettings(
          videoFirstViewNotificationsEnabled = with(response.value.first_video_view_notification) {
            this?.mobile ?: false
          },
          commentNotificationsEnabled = with(response.value.video_comment_notification) {
            this?.mobile ?: false
          },
          commentReplyNotificationsEnabled = with(response.value.comment_reply_notification) {
            this?.mobile ?: false
          },
          reactionNotificationsEnabled = with(response.value.video_reaction_notification) {
            this?.mobile ?: false
          }
        )
      )
      is ApiResult.Failure -> PushNotificationsWebService.GetSettingsResult.Failure
    }
}
