/*
 * Offset-based pager of VideoListItem rows, passing 50 to OffsetBasedPager as its page setting.
 * Each fetch calls videoService with the given offset and page size, wraps the resulting flow in
 * DispatchingFlow starting at 0, and casts it to the pager's load-result flow.
 */
package com.rennonix.videoslist

import com.rennonix.home.ui.OtherUserFilter
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.StringResources
import com.rennonix.paging.OffsetBasedPager
import com.rennonix.usermanagement.UserAccount
import app.config.ShareUrlResolver
import app.config.UrlResolver
import kotlinx.coroutines.CoroutineScope
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/**
 * The class is open but fetchPage is final, so subclasses cannot change how pages are fetched.
 */
open class VideosPagingSource(
    coroutineScope: CoroutineScope,
    val videoService: (offset: Int?, pageSize: Int) -> Flow<VideoMetadataRepository.RecentsResult>,
    val preferenceStore: UrlResolver,
    val watchLaterStore: ShareUrlResolver,
    val stringProvider: StringResources,
    val userSession: UserAccount,
    val localeProvider: InstantFormatter,
    val viewConfig: (Instant) -> String?,
    val folderService: OtherUserFilter
) : OffsetBasedPager<VideoListItem>(coroutineScope, 50) {

    /**
     * The page value goes straight to videoService as its offset, including null; the cast is not
     * checked, so DispatchingFlow must emit VideoListItem load results.
     */
    final override suspend fun fetchPage(page: Int?, pageSize: Int): Flow<OffsetBasedPager.LoadResult<VideoListItem>> {
        // PageMappingCollector groups each successful page by day and keeps hasNextPage.
        @Suppress("UNCHECKED_CAST")
        return DispatchingFlow(videoService(page, pageSize), 0, this) as Flow<OffsetBasedPager.LoadResult<VideoListItem>>
    }
}
