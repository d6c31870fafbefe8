/*
 * Captures one video card so that invoking it reports that card's id and title for export.
 */
package com.rennonix.videoslist

class ExportVideoAction2(
  private val onExportTapped: (ExportInfo) -> Unit,
  private val video: VideoCardViewState,
) : () -> Unit {
  override fun invoke() {
    onExportTapped(ExportInfo(video.id, video.title))
  }
}
