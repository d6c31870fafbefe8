/*
 * Loads and updates the user's push notification preferences for the settings screen through
 * PushNotificationsWebService, holding them in Mavericks state. Loading starts as soon as the view
 * model is created: state moves to Loading, then to the mapped web result. A toggle writes the new
 * value into state first, marks updateNotificationState as Loading, then calls the service and
 * flips the value back if the call fails. Private helpers turn the service's result types into
 * Result and map only the Success case.
 */
package com.rennonix.settings

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.app.ui.appComponent
import com.rennonix.commonui.Result
import com.rennonix.pushnotifications.data.PushNotificationsWebService
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SettingsViewModel @AssistedInject constructor(
    @Assisted initialState: NotificationsSettingsScreenViewState,
    private val pushNotificationsWebService: PushNotificationsWebService,
    private val analyticsLogger: AnalyticsLogger,
) : MavericksViewModel<NotificationsSettingsScreenViewState>(initialState) {

    init {
        viewModelScope.launch {
            setState {
                copy(settingsViewState = Result.Loading)
            }

            // A successful response becomes a map from setting key to its mobile flag; any failure
            // becomes a Failure, which the screen shows as disabled switches.
            val result = pushNotificationsWebService.getUserNotificationSettings().toResult().mapSuccess { preferences ->
                NotificationSettingsViewState(preferencesMap = preferences)
            }

            setState {
                copy(settingsViewState = result)
            }
        }
    }

    /**
     * Optimistically update the state of the toggle and then try to update our backend in the background.
     */
    internal fun updateNotificationSetting(key: String, value: Boolean): Job = viewModelScope.launch {
        // The event is logged before the in-progress check, so a tap dropped below is still
        // logged.
        analyticsLogger.log(NotificationToggledEvent(key, value))

        // The decision rests on the latest state, including the Loading flag set by any earlier
        // toggle.
        val currentState = awaitState()

        // if any request is already in progress on a setting, don't allow a second one until it's complete
        if (currentState.updateNotificationState is Result.Loading) {
            // The tap is dropped without touching state, so the switch keeps showing its stored
            // value.
            return@launch
        }

        // Only a loaded map changes: toggling video_comment_notification to true sets that entry
        // and keeps the other three; if settings never loaded, only the Loading flag below
        // changes.
        val updatedSettingsViewState = currentState.settingsViewState.mapSuccess { viewState ->
            viewState.copy(
                preferencesMap = viewState.preferencesMap.orEmpty() + (key to value),
            )
        }

        setState {
            copy(
                settingsViewState = updatedSettingsViewState,
                updateNotificationState = Result.Loading,
            )
        }

        // The call suspends until the service answers, and the single Loading flag blocks every
        // other toggle until then.
        pushNotificationsWebService.updateUserNotificationSettings(
            settingName = key,
            shouldNotifyMobile = value,
        ).toResult().also { returnValue ->
            setState {
                // On failure the key is set to !value rather than to a saved old value; for
                // example, a failed attempt to turn a setting on leaves it off.
                val newSettingsViewState = when {
                    // we had an error
                    returnValue is Result.Failure<*> -> {
                        // we're reverting back to the old value
                        updatedSettingsViewState.mapSuccess { viewState ->
                            viewState.copy(
                                preferencesMap = viewState.preferencesMap.orEmpty() + (key to !value),
                            )
                        }
                    }
                    else -> {
                        updatedSettingsViewState
                    }
                }

                // Storing returnValue replaces Loading with Success or Failure, which lets the
                // next toggle through in both cases.
                copy(
                    settingsViewState = newSettingsViewState,
                    updateNotificationState = returnValue,
                )
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(state: NotificationsSettingsScreenViewState): SettingsViewModel
    }

    companion object : MavericksViewModelFactory<SettingsViewModel, NotificationsSettingsScreenViewState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: NotificationsSettingsScreenViewState,
        ): SettingsViewModel {
            // The activity's app component must implement SettingsDependencies, whose
            // settingsState factory builds the view model with the injected service and logger;
            // any other component makes this cast throw ClassCastException.
            return (viewModelContext.activity.appComponent() as SettingsDependencies)
                .settingsState
                .create(state)
        }
    }
}

/**
 * The mobile flags under the setting names the screen toggles; a failed load carries no details.
 */
private fun PushNotificationsWebService.GetSettingsResult.toResult(): Result<Map<String, Boolean>> =
    when (this) {
        is PushNotificationsWebService.GetSettingsResult.Success -> Result.Success(
            mapOf(
                "first_video_view_notification" to settings.videoFirstViewNotificationsEnabled,
                "video_comment_notification" to settings.commentNotificationsEnabled,
                "comment_reply_notification" to settings.commentReplyNotificationsEnabled,
                "video_reaction_notification" to settings.reactionNotificationsEnabled,
            ),
        )
        PushNotificationsWebService.GetSettingsResult.Failure ->
            Result.Failure(IllegalStateException("Notification settings could not be loaded"))
    }

private fun PushNotificationsWebService.UpdateResult.toResult(): Result<Unit> =
    when (this) {
        // A Unit success is enough, since the caller only checks whether the update failed.
        PushNotificationsWebService.UpdateResult.Success -> Result.Success(Unit)
        PushNotificationsWebService.UpdateResult.Failure ->
            Result.Failure(IllegalStateException("Notification setting could not be saved"))
    }

/**
 * Maps a loaded value; Idle, Loading and Failure pass through unchanged.
 */
private inline fun <T, R> Result<T>.mapSuccess(transform: (T) -> R): Result<R> =
    when (this) {
        is Result.Success -> Result.Success(transform(value))
        is Result.Failure -> Result.Failure(error)
        // Idle and Loading hold no value, so the same object serves for any result type R.
        Result.Idle -> Result.Idle
        Result.Loading -> Result.Loading
    }
