/*
 * Launches a feature flag refresh in the supplied scope without waiting for it; its body matches
 * FetchFeatureFlagsAction.
 */
package com.rennonix.dev.ui

import com.rennonix.featureflags.FeatureFlagRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RefreshFeatureFlagsAction(
    private val scope: CoroutineScope,
    private val featureFlagRepository: FeatureFlagRepository,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { featureFlagRepository.refreshFeatureFlags() }
    }
}
