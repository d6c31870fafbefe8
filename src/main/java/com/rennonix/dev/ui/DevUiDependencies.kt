/*
 * Gathers, as one interface, the services the dev UI can reach: image loading, preferences, URL
 * resolution, player session tracking, user account, location, feature flags and user management,
 * each supplied by implementers as a read-only property.
 */
package com.rennonix.dev.ui

import coil.ImageLoader
import com.rennonix.featureflags.FeatureFlagRepository
import com.rennonix.location.LocationProvider
import com.rennonix.player.PlayerSessionTracker
import com.rennonix.preferences.UserPreferences2
import com.rennonix.useraccount.UserAccountRepository
import com.rennonix.usermanagement.UserAccount
import app.config.UrlResolver

interface DevUiDependencies {
    val imageLoader: ImageLoader
    val preferences: UserPreferences2
    val dataSource: UrlResolver
    val player: PlayerSessionTracker
    val userAccount: UserAccountRepository
    val locationService: LocationProvider
    val featureFlags: FeatureFlagRepository
    val userManagement: UserAccount
}
