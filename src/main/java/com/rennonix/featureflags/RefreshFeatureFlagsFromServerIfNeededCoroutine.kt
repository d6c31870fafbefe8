/*
 * Starts a flag refresh on the repository's scope and returns at once, without waiting for it to
 * finish.
 */
package com.rennonix.featureflags

import kotlinx.coroutines.launch

internal class RefreshFeatureFlagsFromServerIfNeededCoroutine(
    private val repository: RealFeatureFlagRepository
) {
    operator fun invoke() {
        repository.scope.launch {
            repository.refreshFeatureFlags()
        }
    }
}
