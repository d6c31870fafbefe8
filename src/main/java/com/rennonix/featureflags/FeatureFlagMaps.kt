package com.rennonix.featureflags

/**
 * Keys each flag by its name; with duplicate names, the later flag in the list wins.
 */
internal fun List<FeatureFlag>.toFeatureFlagMap(): Map<String, FeatureFlag> = associateBy { it.name }
