/*
 * Loads cursor-based pages of video metadata and turns each page into grouped list items for the
 * generic cursor pager. loadCursorPage asks pageFetcher for a page after the given cursor and maps
 * every PageState it emits into a CursorPageResult. On success, the page's videos and its
 * groupInfo go to groupVideosByDay along with the injected resolvers, strings, account and
 * formatters. A failed page becomes an error result that carries the same error.
 */
package com.rennonix.videoslist

import app.config.ShareUrlResolver
import app.config.UrlResolver
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.StringResources
import com.rennonix.paging.CursorBasedPager
import com.rennonix.paging.CursorBasedPager.CursorPageResult
import com.rennonix.usermanagement.UserAccount
import com.rennonix.videos.metadata.data.VideoMetadata
import com.rennonix.videos.metadata.data.VideoMetadataRepository.PageState
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineScope

class CursorBasedGroupedVideosPager(
    coroutineScope: CoroutineScope,
    private val pageFetcher: (cursor: String?, pageSize: Int) -> Flow<PageState>,
    private val dateFormatter: UrlResolver,
    private val timeFormatter: ShareUrlResolver,
    private val localizer: StringResources,
    private val userSession: UserAccount,
    private val localeProvider: InstantFormatter,
    private val mapperFactory: (Instant) -> String?
) : CursorBasedPager<VideoListItem>(coroutineScope) {

    /**
     * Fixed size sent to pageFetcher with every request, so each fetch asks for 50 videos.
     */
    private val pageSize = 50

    private val filter: (VideoMetadata) -> Boolean = { true }

    /**
     * Returns a flow rather than a single result, so each PageState the fetcher emits yields one
     * CursorPageResult. A null cursor is passed to the fetcher unchanged.
     */
    override suspend fun loadCursorPage(cursor: String?): Flow<CursorPageResult<VideoListItem>> {
        return pageFetcher(cursor, pageSize).map { pageState ->
            when (pageState) {
                is PageState.PageSuccess -> {
                    // As written, the predicate returns true for every video, so no element is
                    // dropped before grouping.
                    val filtered = pageState.videos.filter(filter)
                    // The next cursor and hasNextPage come straight from the fetched page. The
                    // filtered videos are copied into an ArrayList before grouping, and the
                    // grouped items are copied into another.
                    CursorPageResult.Success(
                        nextCursor = pageState.cursor,
                        elements = ArrayList(groupVideosByDay(
                            videos = ArrayList(filtered),
                            videosLastOpenedEpochSecs = pageState.groupInfo,
                            urlResolver = dateFormatter,
                            shareUrlResolver = timeFormatter,
                            stringResources = localizer,
                            userAccount = userSession,
                            instantFormatter = localeProvider,
                            formatInstantToDate = mapperFactory
                        )),
                        hasNextPage = pageState.hasNextPage
                    )
                }
                is PageState.PageFailure -> {
                    // The error is wrapped rather than thrown, so the mapped flow keeps emitting
                    // and the pager receives a failed page.
                    CursorPageResult.Error(pageState.error)
                }
            }
        }
    }
}
