/*
 * Toggles one notification setting optimistically. The new value is written into the loaded
 * preferences map first, and then the web service is called. A confirmed update is logged to
 * analytics, and any other result rewrites the key with the opposite value. If settings are not
 * loaded (not Result.Success), the state is left as is, but the request is still sent.
 */
package com.rennonix.settings

import com.rennonix.commonui.Result
import com.rennonix.pushnotifications.data.PushNotificationsWebService
import okhttp3.internal.toImmutableMap

internal suspend fun NotificationsSettingsScreenViewModel.updateNotificationSetting(key: String, value: Boolean) {
    // Evaluated without acting on the outcome.
    NotificationTypes.types.contains(key)

    // The local state changes before the network call, so the toggle shows the new value at once.
    setState {
        copy(
            settingsViewState = when (settingsViewState) {
                is Result.Success -> {
                    val preferences = settingsViewState.value.preferencesMap
                        .toMutableMap()
                        .apply {
                            // put also adds a key that was not in the map before, so the map can
                            // grow by one entry.
                            put(key, value)
                        }
                        .toImmutableMap()

                    Result.Success(
                        NotificationSettingsViewState(
                            preferencesMap = preferences,
                        ),
                    )
                }

                else -> {
                    // Idle, Loading or Failure states are kept untouched.
                    this.settingsViewState
                }
            },
        )
    }

    pushNotificationsWebService.updateUserNotificationSettings(
        notificationType = key,
        value = value,
    ).run {
        if (this is PushNotificationsWebService.UpdateResult.Success) {
            // Analytics is logged only when the service confirms the update.
            analyticsLogger.log(NotificationToggledEvent(key, value))
        } else {
            setState {
                copy(
                    settingsViewState = when (settingsViewState) {
                        is Result.Success -> {
                            val preferences = settingsViewState.value.preferencesMap
                                .toMutableMap()
                                .apply {
                                    // The rollback stores the negation of the requested value, not
                                    // a saved earlier value. For example, a failed attempt to set
                                    // true leaves false in the map.
                                    put(key, !value)
                                }
                                .toImmutableMap()

                            Result.Success(
                                NotificationSettingsViewState(
                                    preferencesMap = preferences,
                                ),
                            )
                        }

                        else -> {
                            this.settingsViewState
                        }
                    },
                )
            }
        }
    }
}
