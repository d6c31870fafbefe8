/*
 * Turns a search result click into navigation to that video's details screen.
 */
package com.rennonix.concourse.ui

import com.rennonix.analytics.VideoSource

class SearchResultClickHandler(
  private val navigateToVideoDetails: (
    videoId: String,
    videoSource: VideoSource,
    initialCommentCount: Int,
    ) -> Unit,
) : Function1<String, Unit> {
  /**
   * The source is tagged as SEARCH, and the initial comment count is passed as 0.
   */
  override fun invoke(videoId: String) {
    navigateToVideoDetails(videoId, VideoSource.SEARCH, 0)
  }
}
