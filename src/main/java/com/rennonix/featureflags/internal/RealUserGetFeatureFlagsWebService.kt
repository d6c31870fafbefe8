/*
 * Fetches flags through the user API client, passing the owner id as well, and maps the response
 * into a flags result or the failure value.
 */
package com.rennonix.featureflags.internal

import app.config.AppInfo
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi

public class RealUserGetFeatureFlagsWebService(
    private val loomApi: LoomApi,
    private val appInfo: AppInfo,
) : FeatureFlagsWebService {
    override suspend fun getFeatureFlags(
        flagNames: List<String>,
        videoId: String,
        ownerId: String?
    ): FeatureFlagsResult {
        // The owner id is forwarded as given, so a null owner reaches the API unchanged.
        return when (val result = loomApi.getFeatureFlags(
            flags = flagNames,
            videoId = videoId,
            appVersion = "264.2.2",
            ownerId = ownerId
        )) {
            is ApiResult.Success -> {
                result.value.toFlagsResult()
            }

            is ApiResult.Failure -> {
                // Any API failure becomes the one shared Failure object, and its details are
                // dropped.
                FeatureFlagsResult.Failure
            }
        }
    }
}
