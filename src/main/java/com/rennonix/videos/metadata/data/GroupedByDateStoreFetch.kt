/*
 * Fetches one page of video metadata for a store key made of a nullable group id and an offset. A
 * feature flag chooses between a grouped-by-date query and a plain list query. Either way the
 * page, or its error, is wrapped as a store fetcher result.
 */
package com.rennonix.videos.metadata.data

import app.graphql.LoomsSortGrouping
import app.graphql.LoomsSortOrder
import app.graphql.LoomsSource
import com.dropbox.android.external.store4.FetcherResult
import com.rennonix.featureflags.FeatureFlagKey
import com.rennonix.featureflags.FeatureFlagProvider
import kotlinx.coroutines.flow.first

internal class GroupedByDateStoreFetch(
    private val featureFlagManager: FeatureFlagProvider,
    private val videosWebService : VideoMetadataStore,
    private val source: LoomsSource,
    private val sortGrouping: LoomsSortGrouping,
) : suspend (Pair<String?, Int>) -> FetcherResult<GroupInfoStoreResult> {
    override suspend fun invoke(arg: Pair<String?, Int>): FetcherResult<GroupInfoStoreResult> {
        // Both parts of the key go unchanged to whichever endpoint is chosen.
        val (groupId, offset) = arg
        // The watch later migration gate selects which list endpoint is queried.
        val useWatchLaterPaging = featureFlagManager
            .hasFeatureFlag(FeatureFlagKey.WATCH_LATER_MIGRATION_GATE)
            .first()
        // first() reads the flag once per fetch, so each page request uses the flag's current
        // value. The grouped query always asks for descending order, while the list query uses
        // neither source nor sortGrouping.
        val result = if (!useWatchLaterPaging) {
            videosWebService.fetchGroupedVideos(source, LoomsSortOrder.DESC, sortGrouping, offset, groupId)
        } else {
            videosWebService.fetchVideoList(offset,groupId)
        }

        return when (result) {
            is VideoMetadataStore.PageResult.PageSuccess -> {
                val pageInfo = result.pageInfo
                // The cursor and hasNextPage from the page info are stored next to the videos and
                // dates in the store result.
                FetcherResult.Data(
                    GroupInfoStoreResult(
                        result.videos,
                        result.dates,
                        pageInfo.cursor,
                        pageInfo.hasNextPage)
                )
            }
            is VideoMetadataStore.PageResult.PageError -> FetcherResult.Error.Exception(result.error)
        }
    }
}
