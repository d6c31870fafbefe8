package com.rennonix.settings

import javax.inject.Provider

/**
 * The providers a MainSettingsViewModel is built from, in the view model's constructor order.
 */
class MainSettingsDependencies(
    @JvmField val userAccountProvider: Provider<*>,
    @JvmField val appInfoProvider: Provider<*>,
    @JvmField val userSettingsSourceProvider: Provider<*>,
    @JvmField val sessionRefresherProvider: Provider<*>,
    @JvmField val authServiceProvider: Provider<*>,
    @JvmField val userSessionProvider: Provider<*>,
    @JvmField val stringResourcesProvider: Provider<*>,
    @JvmField val featureFlagProvider: Provider<*>,
)
