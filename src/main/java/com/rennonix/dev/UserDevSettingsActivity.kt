/*
 * Takes its four dependencies from dependenciesOf(this). Once the activity has started, it
 * combines the user-account and feature-flag flows and redraws the devInfo Compose view with each
 * combined pair. The value from getAllPreferences is taken once before collecting and passed
 * unchanged to every render. Clearing a preference launches its own start-gated coroutine that
 * calls clearPreferenceValue.
 */
package com.rennonix.dev

import account.UserAccountManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.rennonix.android.R
import di.dependenciesOf
import featureflags.FeatureFlagRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import preferences.UserPreferences
import theme.AppTheme
import user.UserAccountRepository

/**
 * An activity that shows developer information about the current user account, feature flags and stored preferences.
 */
class UserDevSettingsActivity : AppCompatActivity() {

    lateinit var userAccount: UserAccountManager

    lateinit var userAccountRepository: UserAccountRepository

    lateinit var userPreferences: UserPreferences

    lateinit var featureFlagRepository: FeatureFlagRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_dev_settings_activity)
        val devInfo = findViewById<ComposeView>(R.id.devInfo)

        // Both casts throw ClassCastException if the dependencies object or its preferences have
        // another type.
        val dependencies = dependenciesOf(this) as UserDevSettingsDependencies
        userAccount = dependencies.userAccount()
        userAccountRepository = dependencies.userAccountRepository()
        userPreferences = dependencies.userPreferences() as UserPreferences
        featureFlagRepository = dependencies.featureFlagRepository()
        // launchWhenStarted suspends this block while the activity is below STARTED and cancels it
        // on destroy.
        lifecycleScope.launchWhenStarted {
            val account = userAccountRepository.observeUserAccount()
            val featureFlags = featureFlagRepository.observeFeatureFlags()
            val preferencesList = userPreferences.getAllPreferences()
            val clearPreference: (String) -> Unit = { name ->
                lifecycleScope.launchWhenStarted { clearPreferenceValue(this@UserDevSettingsActivity, name) }
            }
            // combine emits only after both flows have emitted once, then again with the latest of
            // each whenever either one changes.
            account.combine(featureFlags) { accountValue, featureFlagsValue ->
                accountValue to featureFlagsValue
            }.collect { (accountValue, featureFlagsValue) ->
                devInfo.setContent {
                    AppTheme {
                        DevSettingsContent(
                            this@UserDevSettingsActivity,
                            accountValue,
                            featureFlagsValue,
                            preferencesList,
                            clearPreference,
                        )
                    }
                }
            }
        }
    }
}
