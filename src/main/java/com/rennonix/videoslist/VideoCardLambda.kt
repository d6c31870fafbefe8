/*
 * Captures every input of one video card so that rendering it later needs no arguments: invoking
 * the object forwards all fields, in declaration order, to videoDetails. The callbacks take no
 * video id, so they must already be bound to this video, as the handlers in this package do.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

class VideoCardLambda(
    private val video: VideoCardViewState,
    private val onCopyLinkTapped: () -> Unit,
    private val onShareTapped: () -> Unit,
    private val onSaveTitle: (newTitle: String) -> Unit,
    private val onOfflineTapped: (isSaving: Boolean) -> Unit,
    private val isOnWatchLater: Boolean,
    private val onRemoveFromWatchLaterTapped: () -> Unit,
    private val onExportTapped: () -> Unit,
    private val onDeleteConfirmed: () -> Unit,
    private val titleTextStyle: TextStyle,
    private val videoOwnerTextStyle: TextStyle,
    private val createdDateTextStyle: TextStyle,
    private val modifier: Modifier
) {
    /**
     * Marked composable so the object can act as card content; it emits whatever videoDetails
     * emits.
     */
    @Composable
    operator fun invoke() {
        videoDetails(
            video,
            onCopyLinkTapped,
            onShareTapped,
            onSaveTitle,
            onOfflineTapped,
            isOnWatchLater,
            onRemoveFromWatchLaterTapped,
            onExportTapped,
            onDeleteConfirmed,
            titleTextStyle,
            videoOwnerTextStyle,
            createdDateTextStyle,
            modifier
        )
    }
}
