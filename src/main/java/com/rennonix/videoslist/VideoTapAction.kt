/*
 * Captures one video card so that a tap reports its id and last watch time, with a missing time
 * sent as 0 seconds.
 */
package com.rennonix.videoslist

internal class VideoTapAction(
  private val onVideoTapped: (videoId: String, lastWatchTimeSecs: Int) -> Unit,
  private val video: VideoCardViewState,
) : () -> Unit {
  override fun invoke() {
    onVideoTapped(video.id, video.lastWatchTimeInSecs ?: 0)
  }
}
