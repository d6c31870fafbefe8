package com.rennonix.home.ui

import app.config.ShareUrlResolver
import app.config.UrlResolver
import app.support.CommonUtils
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.StringResources
import com.rennonix.usermanagement.UserAccount
import com.rennonix.videos.metadata.data.VideoMetadata
import com.rennonix.videos.metadata.data.VideoMetadataRepository.RecentsResult
import com.rennonix.videoslist.OptimisticWritesTracker
import com.rennonix.videoslist.VideoCardViewState

/**
 * The cards of the recent videos that pass filter, in the order given, with the pending optimistic
 * writes applied. No cap: callers take as many as they show.
 */
internal fun RecentsResult.RecentsResultSuccess.buildVideoItems(
    filter: (VideoMetadata) -> Boolean,
    cdnUrlResolver: UrlResolver,
    shareUrlResolver: ShareUrlResolver,
    resources: StringResources,
    dateFormatter: InstantFormatter,
    user: UserAccount,
    videoListViewStateApplier: OptimisticWritesTracker,
): List<VideoCardViewState> =
    videoListViewStateApplier.applyOptimisticWrites(
        videos.filter(filter).map {
            CommonUtils.buildVideoListItem(
                video = it,
                assetUrlResolver = cdnUrlResolver,
                shareLinkUrlResolver = shareUrlResolver,
                stringResources = resources,
                instantFormatter = dateFormatter,
                currentUserSnapshot = user,
            )
        },
    )

/**
 * How much of the video was watched, in whole percent (1 of 3 gives 33); null when the watch time
 * or the duration is unknown.
 */
internal fun VideoMetadata.watchedPercent(): Int? {
    val watched = lastWatchTime ?: return null
    if (durationInSeconds == 0) return null
    return (watched.toFloat() / durationInSeconds * 100).toInt()
}
