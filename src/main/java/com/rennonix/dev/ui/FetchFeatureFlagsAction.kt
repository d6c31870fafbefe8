/*
 * Click action that starts a feature flag refresh in the given coroutine scope and returns before
 * the refresh finishes; cancelling the scope cancels the refresh.
 */
package com.rennonix.dev.ui

import com.rennonix.featureflags.FeatureFlagRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FetchFeatureFlagsAction(
    private val scope: CoroutineScope,
    private val featureFlagRepository: FeatureFlagRepository,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { featureFlagRepository.refreshFeatureFlags() }
    }
}
