/*
 * Wraps a paged video list request on VideoMetadataStore as a Store fetcher. Each invocation asks
 * for one page, newest first, and turns the outcome into FetcherResult data or an error.
 */
package com.rennonix.videos.metadata.data

import com.dropbox.android.external.store4.FetcherResult
import app.graphql.LoomsSortOrder
import app.graphql.LoomsSortType
import app.graphql.LoomsSource

internal class GetLoomsStoreFetcher(
    private val videosWebService: VideoMetadataStore,
    private val source: LoomsSource,
    private val filterCreatedByMe: Boolean,
) {

    /**
     * After the fixed source, DESC order and RECENT type, key.second and then the nullable
     * key.first are passed on; filterCreatedByMe is fixed per instance.
     */
    suspend operator fun invoke(key: Pair<String?, Int>): FetcherResult<VideosStoreResult> =
        when (val listResult = videosWebService.updateVideoSettingsRecord(
            source, LoomsSortOrder.DESC, LoomsSortType.RECENT, key.second, key.first, filterCreatedByMe,
        )) {
            is VideoMetadataStore.ListResult.ListSuccess -> {
                // The page's cursor and hasNextPage travel out with the videos, carrying paging
                // state for the next fetch.
                val videosStoreResult = VideosStoreResult(
                    videos = listResult.videos,
                    cursor = listResult.pageInfo.cursor,
                    hasNextPage = listResult.pageInfo.hasNextPage,
                )
                FetcherResult.Data(videosStoreResult)
            }
            is VideoMetadataStore.ListResult.ListError -> FetcherResult.Error.Exception(listResult.error)
        }
}
