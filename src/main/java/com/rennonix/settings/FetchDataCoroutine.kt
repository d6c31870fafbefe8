/*
 * Loads the user's notification settings from the push-notifications web service and turns each
 * stage of that request into the screen's settingsViewState. A successful reply becomes a map from
 * notification-type keys to enabled flags. Both a non-success reply from the service and a thrown
 * error become Result.Failure.
 */
package com.rennonix.settings

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.rennonix.commonui.Result
import com.rennonix.pushnotifications.data.PushNotificationsWebService

/**
 * The request runs inside execute, so an exception it throws becomes Fail, and Loading is shown
 * while the request is in flight.
 */
internal suspend fun NotificationsSettingsScreenViewModel.fetchData() {
    suspend { pushNotificationsWebService.getUserNotificationSettings() }.execute {
        copy(
            settingsViewState = when (it) {
                is Uninitialized -> Result.Idle
                is Loading -> Result.Loading
                is Success -> {
                    // invoke() gives the service's own result, which can report non-success
                    // without throwing, so a second when is needed inside the Success branch.
                    when (val result = it.invoke()) {
                        is PushNotificationsWebService.GetSettingsResult.Success -> {
                            val settings = result.settings
                            Result.Success(
                                NotificationSettingsViewState(
                                    preferencesMap = mapOf(
                                        "first_video_view_notification" to settings.videoFirstViewNotificationsEnabled,
                                        "video_comment_notification" to settings.commentNotificationsEnabled,
                                        "comment_reply_notification" to settings.commentReplyNotificationsEnabled,
                                        "video_reaction_notification" to settings.reactionNotificationsEnabled,
                                    ),
                                ),
                            )
                        }

                        else -> {
                            // Covers every GetSettingsResult other than Success, so the message is
                            // fixed text and carries no detail from the response.
                            Result.Failure(Exception("Failed to get notification settings"))
                        }
                    }
                }

                is Fail -> {
                    // This is the exception the request threw, passed through unchanged.
                    Result.Failure(it.error)
                }
            },
        )
    }
}
