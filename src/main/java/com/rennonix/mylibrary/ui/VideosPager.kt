/*
 * Supplies a cursor-based pager with video cards. Each page request passes the cursor and a fixed
 * page size to the injected data source. Every library result the source emits is mapped to either
 * a success page of converted cards or an error page.
 */
package com.rennonix.mylibrary.ui

import app.config.ShareUrlResolver
import app.config.UrlResolver
import app.support.CommonUtils
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.StringResources
import com.rennonix.paging.CursorBasedPager
import com.rennonix.usermanagement.UserAccount
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import com.rennonix.videoslist.VideoCardViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.rennonix.paging.CursorBasedPager.CursorPageResult

class VideosPager(
    coroutineScope: CoroutineScope,
    private val dataSource: (cursor: String?, pageSize: Int) -> Flow<VideoMetadataRepository.LibraryResult>,
    private val resourceLoader: UrlResolver,
    private val fileResolver: ShareUrlResolver,
    private val localizer: StringResources,
    private val userSession: UserAccount,
    private val dateFormatter: InstantFormatter,
) : CursorBasedPager<VideoCardViewState>(coroutineScope) {

    /**
     * Every request asks for 50 items, and a null cursor is passed to the data source unchanged.
     */
    private val pageSize = 50

    /**
     * The result is a Flow, so a source that emits several times produces one page result per
     * emission.
     */
    override suspend fun loadCursorPage(cursor: String?): Flow<CursorPageResult<VideoCardViewState>> =
        dataSource.invoke(cursor, pageSize)
            .map { result ->
                when (result) {
                    is VideoMetadataRepository.LibraryResult.LibraryResultSuccess -> {
                        // The result's cursor becomes nextCursor for the following request, and
                        // hasNextPage is copied as is. The converted cards are placed in a new
                        // ArrayList.
                        CursorPageResult.Success(
                            nextCursor = result.cursor,
                            elements = ArrayList(result.videos.map {
                                // Each video becomes a card built from the URL resolvers, strings,
                                // date formatter and user account held by this pager.
                                CommonUtils.buildVideoListItem(it, resourceLoader, fileResolver, localizer, dateFormatter, userSession)
                            }),
                            hasNextPage = result.hasNextPage,
                        )
                    }

                    is VideoMetadataRepository.LibraryResult.LibraryResultError -> CursorPageResult.Error(result.error)
                }
            }
}
