/*
 * Turns a successful recents page into list items: videos are filtered by the predicate, capped at
 * sixteen, converted to card view states, passed through the optimistic writes tracker, then each
 * is wrapped as a card item.
 */
package com.rennonix.home.ui

import app.config.ShareUrlResolver
import app.config.UrlResolver
import app.support.CommonUtils
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.StringResources
import com.rennonix.usermanagement.UserAccount
import com.rennonix.videoslist.OptimisticWritesTracker
import com.rennonix.videoslist.VideoCardViewState
import com.rennonix.videoslist.VideoListItem
import com.rennonix.videos.metadata.data.VideoMetadata
import com.rennonix.videos.metadata.data.VideoMetadataRepository

object VideoListMapper {

    fun buildVideoItems(
        result: VideoMetadataRepository.RecentsResult.RecentsResultSuccess,
        predicate: (VideoMetadata) -> Boolean,
        urlResolver: UrlResolver,
        shareUrlResolver: ShareUrlResolver,
        stringResources: StringResources,
        instantFormatter: InstantFormatter,
        userProfile: UserAccount,
        optimisticWritesTracker: OptimisticWritesTracker,
    ): List<VideoListItem> = buildList<VideoCardViewState> {
        // Filtering runs before take, so the cap counts only matching videos; for example, 30
        // videos with 20 passing yields the first 16 passing ones in page order, and fewer than 16
        // passing yields all of them.
        val filteredItems = result.videos
            .filter(predicate)
            .take(16)

        for (item in filteredItems) {
            // Offline status and defaults mask are fixed here, not read from the video.
            add(
                CommonUtils.buildVideoListItem(
                    video = item,
                    assetUrlResolver = urlResolver,
                    shareLinkUrlResolver = shareUrlResolver,
                    stringResources = stringResources,
                    instantFormatter = instantFormatter,
                    currentUserSnapshot = userProfile,
                    offlineStatus = null,
                    defaultsMask = 0
                )
            )
        }
    }.let { optimisticWritesTracker.applyOptimisticWrites(it) }
        .map { VideoListItem.VideoCardItem(it) }

}
