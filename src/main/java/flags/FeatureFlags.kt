package flags

/** The app's feature flag keys, under the name the older settings screen imports them by. */
typealias FeatureFlag = com.rennonix.featureflags.FeatureFlagKey

/** The app's feature flag provider, under the name the older settings screen imports it by. */
typealias FeatureFlagProvider = com.rennonix.featureflags.FeatureFlagProvider
