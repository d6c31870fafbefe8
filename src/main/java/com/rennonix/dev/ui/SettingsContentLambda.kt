/*
 * Captures everything the developer settings page needs and forwards it unchanged to
 * DevSettingsScreen.DevSettingsPage when rendered. The refreshFeatureFlags and clearPreference
 * callbacks are passed straight through, so their effects depend on whoever builds this object.
 */
package com.rennonix.dev.ui

import androidx.compose.runtime.Composable
import com.rennonix.featureflags.FeatureFlag
import com.rennonix.location.LocationInfo
import com.rennonix.player.PlayerSessionTracker
import com.rennonix.useraccount.UserAccount
import com.rennonix.usermanagement.UserProfile
import app.config.UrlResolver

private class SettingsContentLambda(
    private val userProfile: UserProfile,
    private val userAccount: UserAccount,
    private val locationInfo: LocationInfo,
    private val featureFlags: Map<String, FeatureFlag>,
    private val refreshFeatureFlags: () -> Unit,
    private val preferences: Map<String, Any>,
    private val clearPreference: (String) -> Unit,
    private val videosCache: PlayerSessionTracker,
    private val cdnURLResolver: UrlResolver,
) {

    @Composable
    fun render() {
        // The arguments are positional, so their order must match DevSettingsPage's parameter
        // list.
        DevSettingsScreen.DevSettingsPage(
            userProfile,
            userAccount,
            locationInfo,
            featureFlags,
            refreshFeatureFlags,
            preferences,
            clearPreference,
            videosCache,
            cdnURLResolver,
        )
    }
}
