/*
 * Contract for fetching, storing and observing flags keyed by name, plus a destroy hook.
 */
package com.rennonix.featureflags

import kotlinx.coroutines.flow.Flow

interface FeatureFlagRepository {
    fun getFeatureFlags(): Flow<Map<String, FeatureFlag>>

    fun freshFeatureFlags(): Flow<Map<String, FeatureFlag>>

    suspend fun refreshFeatureFlags(): Boolean

    fun destroy()
}
