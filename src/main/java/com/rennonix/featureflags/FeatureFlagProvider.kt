/*
 * Exposes one flag as a Flow of booleans, from stored or freshly fetched values.
 */
package com.rennonix.featureflags

import kotlinx.coroutines.flow.Flow

interface FeatureFlagProvider {
    fun hasFeatureFlag(featureFlag: FeatureFlagKey): Flow<Boolean>

    fun freshFeatureFlag(featureFlag: FeatureFlagKey): Flow<Boolean>
}
