/*
 * Shows the empty My Videos view, passing the start-recording callback straight through.
 */
package com.rennonix.mylibrary.ui

import androidx.compose.runtime.Composable

@Composable
private fun StartRecordingEmptyStateWrapper(onStartRecordingTapped: () -> Unit) {
    MyVideosEmptyView(onStartRecordingTapped)
}
