/*
 * Contract for fetching named flags for a video and an optional owner.
 */
package com.rennonix.featureflags.internal

interface FeatureFlagsWebService {
    suspend fun getFeatureFlags(flagNames: List<String>, videoId: String, ownerId: String?): FeatureFlagsResult
}
