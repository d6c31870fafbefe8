/*
 * The outcome of a flag fetch: either a list of flags, or a failure.
 */
package com.rennonix.featureflags.internal

import com.rennonix.featureflags.FeatureFlag

sealed class FeatureFlagsResult {
    class Success(val flags: ArrayList<FeatureFlag>) : FeatureFlagsResult()
    object Failure : FeatureFlagsResult()
}
