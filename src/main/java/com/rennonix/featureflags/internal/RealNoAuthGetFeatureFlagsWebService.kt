/*
 * Fetches flags through the no-auth API client, and maps a successful response into flags and any
 * failure into the single failure value.
 */
package com.rennonix.featureflags.internal

import app.config.AppInfo
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi2

public class RealNoAuthGetFeatureFlagsWebService(
    private val noAuthLoomApi: LoomApi2,
    private val appInfo: AppInfo,
) : FeatureFlagsWebService {
    override suspend fun getFeatureFlags(
        flagNames: List<String>,
        videoId: String,
        ownerId: String?
    ): FeatureFlagsResult {
        // Only the flag names, the video id and a fixed app version string are sent, and ownerId
        // is not passed to this call.
        return when (val result = noAuthLoomApi.moveVideosToFolder(
            flags = flagNames,
            videoId = videoId,
            appVersion = "264.2.2"
        )) {
            is ApiResult.Success -> {
                result.value.toFlagsResult()
            }

            is ApiResult.Failure -> {
                FeatureFlagsResult.Failure
            }
        }
    }
}
