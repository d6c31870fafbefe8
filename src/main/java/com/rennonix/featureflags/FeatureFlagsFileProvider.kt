/*
 * Builds the path of the feature flags protobuf file inside the data store directory, on each
 * call.
 */
package com.rennonix.featureflags

import java.io.File
import media.storage.RootDirectoryProvider

internal class FeatureFlagsFileProvider(
    private val dataStoreRootProvider: RootDirectoryProvider
) : () -> File {
    override fun invoke(): File {
        return File(dataStoreRootProvider.getDataStoreDir(), "feature_flags.pb")
    }
}
