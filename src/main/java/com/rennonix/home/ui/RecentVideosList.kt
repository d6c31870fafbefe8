/*
 * Supplies the recent-videos list: it pages the repository's recents stream through the shared
 * VideosPagingSource, with OtherUserFilter built from the same user account. Its only override
 * removes repeated entries from each batch of list items, keeping the first of each and the
 * original order.
 */
package com.rennonix.home.ui

import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.StringResources
import com.rennonix.usermanagement.UserAccount
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import com.rennonix.videoslist.VideoListItem
import com.rennonix.videoslist.VideosPagingSource
import kotlinx.coroutines.CoroutineScope
import java.time.Instant
import app.config.ShareUrlResolver
import app.config.UrlResolver

class RecentVideosList(
  coroutineScope: CoroutineScope,
  private val videoMetadataRepository: VideoMetadataRepository,
  urlResolver: UrlResolver,
  shareUrlResolver: ShareUrlResolver,
  stringResources: StringResources,
  userAccount: UserAccount,
  instantFormatter: InstantFormatter,
  viewConfig: (Instant) -> String?,
) : VideosPagingSource(
  coroutineScope,
  videoMetadataRepository::observeRecents,
  urlResolver,
  shareUrlResolver,
  stringResources,
  userAccount,
  instantFormatter,
  viewConfig,
  OtherUserFilter(userAccount)
) {
  /**
   * Text items are keyed by their text and video cards by their card id, and both kinds share one
   * set, so a text equal to some card id is also dropped as a repeat.
   */
  override fun transformElements(elements: List<VideoListItem>): List<VideoListItem> {
    val tracker = HashSet<String?>()
    val outElements = mutableListOf<VideoListItem>()
    elements.forEach { element ->
      val elementValue =
        when (element) {
          is VideoListItem.TextItem -> {
            element.text
          }
          is VideoListItem.VideoCardItem -> {
            element.videoCardViewState.id
          }
        }

      // HashSet.add returns false for a key already present. For keys [a, b, a] only the first a
      // and the b are kept, and a null key is kept once like any other value.
      if (tracker.add(elementValue)) {
        // Only insert records we haven't seen yet.
        outElements.add(element)
      }
    }
    return outElements
  }
}
