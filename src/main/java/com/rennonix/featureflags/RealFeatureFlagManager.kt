/*
 * Maps the repository's name-keyed flag maps to a single boolean per key by looking up its
 * flagName. An absent flag reads as false, for example when a failed fresh refresh yields an empty
 * map.
 */
package com.rennonix.featureflags

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RealFeatureFlagManager(
    private val featureFlagRepository: FeatureFlagRepository,
) : FeatureFlagProvider {
    override fun hasFeatureFlag(featureFlag: FeatureFlagKey): Flow<Boolean> =
        this.featureFlagRepository
            .getFeatureFlags()
            .map { flags -> flags[featureFlag.flagName]?.value ?: false }

    override fun freshFeatureFlag(featureFlag: FeatureFlagKey): Flow<Boolean> =
        this.featureFlagRepository
            .freshFeatureFlags()
            .map { flags -> flags[featureFlag.flagName]?.value ?: false }
}
