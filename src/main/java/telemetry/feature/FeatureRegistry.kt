/*
 * Declares a registry that accepts a UserEvent configuration, looks up a possibly absent
 * FeatureCallback by name, exposes features, storage and version, and takes listeners for
 * UserEvent values.
 */
package telemetry.feature

import telemetry.context.StorageBackend
import telemetry.context.UserEvent

interface FeatureRegistry {
    fun setConfiguration(configuration: UserEvent)
    fun getFeature(featureName: kotlin.String): FeatureCallback?
    val features: kotlin.collections.Map<kotlin.String, *>
    val storage: StorageBackend
    val version: kotlin.Int
    fun addListener(listener: (UserEvent) -> Unit)
}
