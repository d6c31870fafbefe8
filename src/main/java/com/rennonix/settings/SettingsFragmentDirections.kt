package com.rennonix.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rennonix.android.R

/** The actions of the settingsFragment destination, as Navigation Safe Args generates them. */
class SettingsFragmentDirections private constructor() {
    companion object {
        fun openNotificationsPreferences(): NavDirections =
            ActionOnlyNavDirections(R.id.openNotificationsPreferences)

        fun openLogin(): NavDirections = ActionOnlyNavDirections(R.id.openLogin)
    }
}
