/*
 * Shows the empty My Videos view with a click handler that first starts a recording and then logs
 * the tap under a fixed event name.
 */
package com.rennonix.mylibrary.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun EmptyStateStartRecordingContent(
    onStartRecordingTapped: () -> Unit,
    logTap: (String) -> Unit
) {
    // Keyed on both callbacks, so the combined handler keeps the same instance across
    // recompositions and is rebuilt only when either callback changes.
    val onClick = remember(onStartRecordingTapped, logTap) {
        {
            onStartRecordingTapped()
            logTap("my_videos_empty_state_start_a_recording")
        }
    }
    MyVideosEmptyView(onClick)
}
