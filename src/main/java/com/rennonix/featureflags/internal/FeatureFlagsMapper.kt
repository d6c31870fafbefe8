/*
 * Converts a bulk flag query result into a successful flags result, with one flag for each
 * non-null entry.
 */
package com.rennonix.featureflags.internal

import com.rennonix.android.MultiWorkspaceFeatureFlagsQuery
import com.rennonix.featureflags.FeatureFlag

// Flags whose value is not a Boolean are treated as disabled.
internal fun List<MultiWorkspaceFeatureFlagsQuery.BulkFlagResult?>.toFlagsResult(): FeatureFlagsResult.Success {
    return FeatureFlagsResult.Success(
        flags = filterNotNull()
            .map {
                // The flag name is taken directly from the entry, and null entries have already
                // been dropped before mapping.
                FeatureFlag(
                    name = it.flag,
                    value = it.resultDetails.result as? Boolean ?: false
                )
            } as ArrayList<FeatureFlag>
    )
}
