/*
 * Builds the main settings screen, with help, sign-out and notifications entries and a footer
 * showing the user's name, email and app version. onAttach fills every injected field before
 * onCreatePreferences and onCreateView run. The footer reads userProfile and appInfo, and the
 * click listeners use authSession, userManager and the navigation controller. Sign-out runs as one
 * coroutine that removes the stored user, ends the auth session and then navigates to login. After
 * the fragment starts, it also reads the first value of the notifications-list feature flag.
 */
package com.rennonix.settings

import analytics.Tracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.AppInfo
import auth.AuthSession
import auth.SessionManager
import com.rennonix.android.R
import com.rennonix.android.databinding.SettingsFooterBinding
import flags.FeatureFlag
import flags.FeatureFlagProvider
import injection.dependencies
import injection.settingsInjector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger
import storage.SettingsStore
import ui.updateToolbar
import user.UserManager
import user.UserProfile

private const val SIGN_OUT_PREFERENCE_KEY = "signOutPreference"
private const val HELP_PREFERENCE_KEY = "helpPreference"
private const val NOTIFICATIONS_PREFERENCE_KEY = "notificationsPreference"

class SettingsFragment : PreferenceFragmentCompat() {
    private lateinit var authSession: AuthSession
    private lateinit var userProfile: UserProfile
    private lateinit var userManager: UserManager
    private lateinit var appInfo: AppInfo
    private lateinit var settingsStore: SettingsStore
    private lateinit var tracker: Tracker
    private lateinit var sessionManager: SessionManager
    private lateinit var notificationStatusSource: FeatureFlagProvider

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // Each lookup throws if its key is absent from the preferences XML, so the key constants
        // and the resource must stay in sync.
        val helpPreference = findPreference<Preference>(HELP_PREFERENCE_KEY)
            ?: throw IllegalStateException("Required value was null.")
        helpPreference.setOnPreferenceClickListener {
            context?.openLoomHelpCenter()
            true
        }

        val signOutPreference = findPreference<Preference>(SIGN_OUT_PREFERENCE_KEY)
            ?: throw IllegalStateException("Required value was null.")
        signOutPreference.setOnPreferenceClickListener {
            signOut()
            true
        }

        val notificationsPreference = findPreference<Preference>(NOTIFICATIONS_PREFERENCE_KEY)
            ?: throw IllegalStateException("Required value was null.")
        notificationsPreference.setOnPreferenceClickListener {
            // The destination comes from the generated directions for the settings graph; navigate
            // throws if the current graph has no such action.
            findNavController().navigate(SettingsFragmentDirections.openNotificationsPreferences())
            true
        }

        // first() suspends until the flag flow emits once and then stops collecting. The block is
        // held back while the fragment is below started.
        lifecycleScope.launchWhenStarted {
            refreshNotificationStatus(notificationStatusSource)
        }
    }

    /**
     * The steps run in order inside one coroutine: user removal finishes before the session
     * sign-out, and navigation to login comes last. A failed removal is only logged and does not
     * stop the sign-out. If the fragment is destroyed partway through, lifecycleScope cancels the
     * remaining steps.
     */
    private fun signOut() {
        lifecycleScope.launch {
            removeUser()
            authSession.signOut()
            findNavController().navigate(SettingsFragmentDirections.openLogin())
        }
    }

    private suspend fun removeUser() {
        // removeUser signals failure by returning false, which is logged here and not thrown.
        if (!userManager.removeUser(userProfile.id)) {
            Logger.error("Failed to removed user")
        }
    }

    /**
     * Returns the first value emitted by the provider's flow for the notifications-list gate, that
     * is, whether the gate is on.
     */
    private suspend fun refreshNotificationStatus(source: FeatureFlagProvider) =
        source.hasFeatureFlag(FeatureFlag.NOTIFICATIONS_LIST_GATE).first()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val injector = settingsInjector(context)
        authSession = injector.authSession()
        userProfile = injector.userProfile()
        userManager = injector.userManager()
        appInfo = injector.appInfo()
        settingsStore = injector.settingsStore()
        tracker = injector.tracker()
        sessionManager = injector.sessionManager()
        notificationStatusSource = injector.notificationStatusSource()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The superclass builds the preference list view. The footer binding is inflated into its
        // settings_footer container, so the layout must contain that id.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val parent = view.findViewById<ViewGroup>(R.id.settings_footer)
        val customFooter = SettingsFooterBinding.inflate(inflater, parent, true)

        val buildVersionInfoView: TextView = customFooter.buildVersionInfo
        val userEmailView: TextView = customFooter.userEmail
        val userNameView: TextView = customFooter.userName
        // Uses whichever name parts are present. "Ada" and "Lee" give "Ada Lee". A null or empty
        // first name gives just the last name, and a first name with a null or empty last name
        // gives just the first name.
        userNameView.text =
            if (userProfile.firstName.isNullOrEmpty()) {
                userProfile.lastName ?: ""
            } else if (userProfile.lastName.isNullOrEmpty()) {
                userProfile.firstName
            } else {
                ("${userProfile.firstName} ${userProfile.lastName}")
            }
        userEmailView.text = userProfile.email

        // The version string resource takes the app's version name as its format argument.
        buildVersionInfoView.text = resources.getString(R.string.loom_android_version, appInfo.versionName)

        return view
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the toolbar is set again each time the user returns to this
        // screen.
        updateToolbar()
    }
}
