/*
 * Builds a flat list of items grouped by the day each video was last opened, with one header text
 * item before each dated group. Videos keep their incoming order within a group. Videos with no
 * last-opened instant, or whose date formats to null, share one group that has no header.
 */
package com.rennonix.videoslist

import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.StringResources
import com.rennonix.usermanagement.UserAccount
import com.rennonix.videos.metadata.data.VideoMetadata
import app.config.ShareUrlResolver
import app.config.UrlResolver
import app.support.CommonUtils
import java.time.Instant

internal fun groupVideosByDay(
  videos: ArrayList<VideoMetadata>,
  videosLastOpenedEpochSecs: Map<String, Instant>,
  urlResolver: UrlResolver,
  shareUrlResolver: ShareUrlResolver,
  stringResources: StringResources,
  userAccount: UserAccount,
  instantFormatter: InstantFormatter,
  formatInstantToDate: (Instant) -> String?,
): List<VideoListItem> {
  // groupBy keeps keys in order of first appearance. For example, A (Mon), B (none), C (Mon) gives
  // [Mon header, A, C, B].
  val videosByLastOpenedDate = videos
    .groupBy(
      keySelector = { video ->
        val instant = videosLastOpenedEpochSecs[video.id]
        if (instant != null) {
          return@groupBy formatInstantToDate(instant)
        } else {
          return@groupBy null
        }
      },
      valueTransform = {
        CommonUtils.buildVideoListItem(it, urlResolver, shareUrlResolver, stringResources, instantFormatter, userAccount)
      },
    )

  val groupedVideoItems = videosByLastOpenedDate.flatMap { (text: String?, videoCards: List<VideoCardViewState>) ->
    buildList {
      if (text != null) {
        add(VideoListItem.TextItem(text))
      }
      addAll(videoCards.map { VideoListItem.VideoCardItem(it) })
    }
  }

  return groupedVideoItems
}
