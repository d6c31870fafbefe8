/*
 * Backs the main settings screen with Mavericks state. On creation it fills in the display name,
 * e-mail and app version, and keeps showDevMenu in step with a feature flag. Sign-out and account
 * deletion each run in viewModelScope. Each clears the user's data through the auth service,
 * removes the user from the session store and then sets restartActivity. A failed deletion sets
 * errorMessage instead, which clearState resets. The Factory companion builds instances through
 * the app component.
 */
package com.rennonix.settings

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.android.R
import com.rennonix.app.ui.appComponent
import com.rennonix.auth.AuthService
import com.rennonix.auth.SessionRefresher
import com.rennonix.auth.UserSettingsSource
import com.rennonix.auth.internal.DeleteAccountResult
import com.rennonix.featureflags.FeatureFlagKey
import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.i18n.StringResources
import com.rennonix.usermanagement.UserAccount
import com.rennonix.usermanagement.UserSession
import app.config.AppInfo
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class MainSettingsViewModel(
    initialState: MainSettingsViewState,
    private val userProfile: UserAccount,
    private val appInfo: AppInfo,
    private val logoutWebService: UserSettingsSource,
    private val deleteAccountWebService: SessionRefresher,
    private val authService: AuthService,
    private val userManager: UserSession,
    private val resources: StringResources,
    featureFlagManager: FeatureFlagProvider,
    isInternalBuild: Boolean
) : MavericksViewModel<MainSettingsViewState>(initialState) {

    init {
        // Name and phone are joined with a space when both are non-empty, so "Ana" and "555" give
        // "Ana 555". With a null or empty name, the phone number is used as it is, even if empty.
        // With neither, the result is an empty string.
        setState {
            copy(
                userDisplayName = userProfile.displayName
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { displayName ->
                        userProfile.phoneNumber?.takeIf { it.isNotEmpty() }
                            ?.let { phoneNumber -> "$displayName $phoneNumber" }
                            ?: displayName
                    }
                    ?: userProfile.phoneNumber
                    ?: "",
                userEmail = userProfile.email,
                appVersion = appInfo.versionName
            )
        }

        val devMenuFlow = featureFlagManager.hasFeatureFlag(FeatureFlagKey.ENABLE_DEV_TOOLS)
        // Each flag emission recomputes showDevMenu, so on an internal build every emission sets
        // it true. Collection stops when viewModelScope is cancelled.
        devMenuFlow.onEach { flagEnabled ->
            setState { copy(showDevMenu = isInternalBuild || flagEnabled) }
        }.launchIn(viewModelScope)
    }

    /**
     * Only errorMessage is reset; restartActivity and the other fields keep their values.
     */
    fun clearState() {
        setState(ClearStateReducer.RESET)
    }

    fun signOut() {
        // The steps run in order inside one coroutine: the settings source call, clearing data,
        // removing the user, then the restart flag. A failed user removal is only logged and does
        // not stop the restart.
        viewModelScope.launch {
            logoutWebService.loadSettings()
            authService.clearUserData(userProfile.userId)
            removeUser()
            setState { copy(restartActivity = true) }
        }
    }

    fun confirmDeleteAccount() {
        viewModelScope.launch {
            // Local data is cleared only after deleteAccount returns true; otherwise nothing is
            // cleared and the localized error message goes into state.
            if (deleteAccount()) {
                authService.clearUserData(userProfile.userId)
                removeUser()
                Timber.w("Account deleted")
                setState { copy(restartActivity = true) }
            } else {
                Timber.e("Failed to delete account")
                setState {
                    copy(
                        errorMessage = resources.getString(R.string.delete_account_error_message)
                    )
                }
            }
        }
    }

    /**
     * Returns true only for a success result whose deletionEffective is Immediately or Delayed.
     * The domain check is a substring match on the whole address and returns before refreshSession
     * is called.
     */
    private suspend fun deleteAccount(): Boolean {
        // Accounts on the company's own e-mail domain are not deleted from the app.
        if (userProfile.email.contains(EMAIL_DOMAIN)) {
            return false
        }

        return when (val deleteAccountResult = deleteAccountWebService.refreshSession()) {
            is DeleteAccountResult.DeleteAccountSuccess -> {
                when (deleteAccountResult.deletionEffective) {
                    DeleteAccountResult.DeletionEffective.Immediately,
                    DeleteAccountResult.DeletionEffective.Delayed -> {
                        true
                    }

                    else -> {
                        // Any other deletionEffective value counts as a failed deletion.
                        false
                    }
                }
            }

            is DeleteAccountResult.DeleteAccountError -> false
        }
    }

    /**
     * deleteUser reports failure as false, which is logged and otherwise ignored by both callers.
     */
    private suspend fun removeUser() {
        val removeUserResult = userManager.deleteUser(userProfile.userId)
        if (!removeUserResult) {
            Timber.e("Failed to removed user")
        }
    }

    companion object Factory : MavericksViewModelFactory<MainSettingsViewModel, MainSettingsViewState> {
        private const val EMAIL_DOMAIN = "company.example"

        override fun create(
            viewModelContext: ViewModelContext,
            state: MainSettingsViewState
        ): MainSettingsViewModel {
            // The Mavericks state is passed to settingsActions.create, which returns the view
            // model.
            val friendlyActivity = viewModelContext.activity

            // The activity's app component must be SettingsDependencies, or this cast throws
            // ClassCastException.
            return (friendlyActivity.appComponent() as SettingsDependencies).settingsActions.create(state)
        }
    }
}
