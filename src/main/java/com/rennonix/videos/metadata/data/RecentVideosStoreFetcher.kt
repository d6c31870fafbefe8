/*
 * Fetches recent videos for a Store by calling one of two VideoMetadataStore methods, chosen by a
 * feature flag. Repeated video ids are then dropped before the result is wrapped. The flag is read
 * again on each invocation.
 */
package com.rennonix.videos.metadata.data

import com.dropbox.android.external.store4.FetcherResult
import com.rennonix.featureflags.FeatureFlagKey
import com.rennonix.featureflags.FeatureFlagProvider
import kotlinx.coroutines.flow.first

internal class RecentVideosStoreFetcher(
    private val featureFlagManager: FeatureFlagProvider,
    private val videosWebService: VideoMetadataStore,
) {

    suspend operator fun invoke(key: Pair<Int?, Int>): FetcherResult<RecentVideosStoreResult> {
        // first() takes the flag flow's first emission, suspending until one arrives.
        val isGating =
            featureFlagManager.hasFeatureFlag(FeatureFlagKey.MULTI_WORKSPACE_RECENT_ACTIVITY_GATE).first()
        // Both branches pass key.second and then key.first; only the method called differs.
        return when (val countResult =
            if (!isGating) {
                videosWebService.fetchPageCount(key.second, key.first)
            } else {
                videosWebService.fetchTotalCount(key.second, key.first)
            }) {
            is VideoMetadataStore.CountResult.CountSuccess -> {
                // Keep only the first video for each id, in the original order
                val uniqueVideos = countResult.videos.fold(mutableSetOf<String>()) { acc, item ->
                    acc.add(item.id)
                    acc
                }.mapNotNull {
                    countResult.videos.find { video -> video.id == it }
                }
                FetcherResult.Data(
                    RecentVideosStoreResult(
                        videos = uniqueVideos,
                        hasNextPage = countResult.hasNextPage,
                    ),
                )
            }
            is VideoMetadataStore.CountResult.CountError -> FetcherResult.Error.Exception(countResult.error)
        }
    }
}
