package com.rennonix.featureflags

// Replaces the stored flags with the ones fetched from the server.
internal class RefreshFeatureFlagsFromServerSuspendingCoroutine(
    private val featureFlagsProto: FeatureFlagsProto,
) {
    /**
     * The result never depends on currentData, so any previously stored flags are dropped.
     */
    suspend operator fun invoke(currentData: FeatureFlagsProto): FeatureFlagsProto {
        return featureFlagsProto
    }
}
