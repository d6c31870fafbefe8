/*
 * Supplies the offline videos list as a single page that stays live. fetchPage wraps
 * OfflineManager's stream of offline videos, so every list it emits is mapped into
 * VideoCardViewState through CommonUtils.buildVideoListItem, one item per video. The mapping uses
 * the injected URL resolvers, strings, formatter and account, plus each video's offline status.
 * Each new list replaces the whole page, and only Success results are emitted here.
 */
package com.rennonix.home.ui

import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.StringResources
import com.rennonix.offline.manager.OfflineManager
import com.rennonix.offline.manager.OfflineVideo
import com.rennonix.paging.SinglePagePager
import com.rennonix.paging.SinglePagePager.LoadResult
import com.rennonix.usermanagement.UserAccount
import com.rennonix.videoslist.VideoCardViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.config.ShareUrlResolver
import app.config.UrlResolver
import app.support.CommonUtils

class OfflineVideosPager(
    coroutineScope: CoroutineScope,
    private val offlineManager: OfflineManager,
    private val videoStore: UrlResolver,
    private val videoFilter: ShareUrlResolver,
    private val localizer: StringResources,
    private val userManager: UserAccount,
    private val stringProvider: InstantFormatter,
) : SinglePagePager<VideoCardViewState>(coroutineScope) {
    override suspend fun fetchPage(): Flow<LoadResult<VideoCardViewState>> {
        val offlineVideos: Flow<List<OfflineVideo>> = offlineManager.observeOfflineVideos()
        return object : Flow<LoadResult.Success<VideoCardViewState>> {
            override suspend fun collect(collector: FlowCollector<LoadResult.Success<VideoCardViewState>>) {
                // Each emission rebuilds every card from scratch, so three offline videos give a
                // three-item page and an empty list gives an empty Success page.
                offlineVideos.collect { videos: List<OfflineVideo> ->
                    val listItems = videos.map { video ->
                        CommonUtils.buildVideoListItem(
                            video = video.video,
                            assetUrlResolver = videoStore,
                            shareLinkUrlResolver = videoFilter,
                            stringResources = localizer,
                            instantFormatter = stringProvider,
                            currentUserSnapshot = userManager,
                            offlineStatus = video.status,
                            defaultsMask = 0
                        )
                    }
                    // The mapped list is copied into an ArrayList before it is emitted, so the
                    // page holds its own list instance.
                    collector.emit(LoadResult.Success<VideoCardViewState>(ArrayList(listItems)))
                }
            }
        }
    }
}
