/*
 * Binds a video's id so a title-only callback forwards both id and title.
 */
package com.rennonix.videoslist

class TitleSaveHandler(
  private val onSaveTitle: (String, String) -> Unit,
  private val video: VideoCardViewState
) : (String) -> Unit {
  override fun invoke(title: String) {
    onSaveTitle(video.id, title)
  }
}
