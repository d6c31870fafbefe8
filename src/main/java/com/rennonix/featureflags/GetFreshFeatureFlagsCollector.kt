package com.rennonix.featureflags

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

// Refreshes the flags from the server, then emits the stored flags as a map.
internal class GetFreshFeatureFlagsCollector(
    private val repository: RealFeatureFlagRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<Map<String, FeatureFlag>>) {
        repository.refreshFeatureFlags()

        val featureFlagsProto = repository.dataStore.data.first()

        // Reads only after the refresh returns, so the emitted map includes whatever that refresh
        // just stored.
        collector.emit(repository.toFeatureFlags(featureFlagsProto).toFeatureFlagMap())
    }
}
