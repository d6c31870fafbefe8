/*
 * Binds an export callback to one video card; invoking it passes only the card's id and title.
 */
package com.rennonix.videoslist

internal class ExportVideoAction(
    private val onExportTapped: (ExportInfo) -> Unit,
    private val video: VideoCardViewState,
) : () -> Unit {
    override fun invoke() =
        onExportTapped(
            ExportInfo(
                id = video.id,
                title = video.title,
            ),
        )
}
