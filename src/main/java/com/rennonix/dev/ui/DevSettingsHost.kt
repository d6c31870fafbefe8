/*
 * Declares what a dev settings host must supply: a feature flag repository and app info.
 */
package com.rennonix.dev.ui

import app.config.AppInfo
import com.rennonix.featureflags.FeatureFlagRepository

interface DevSettingsHost {
    val featureFlagRepository: FeatureFlagRepository
    val appInfo: AppInfo
}
