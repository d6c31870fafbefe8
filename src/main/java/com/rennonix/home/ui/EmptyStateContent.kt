/*
 * Draws the no-videos banner by calling the instance as a composable, using the modifier and
 * start-recording callback it was built with.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class EmptyStateContent(
    val modifier: Modifier,
    private val onStartARecordingTapped: () -> Unit
) {

    @Composable
    operator fun invoke() {
        NoVideosBanner(
            modifier = modifier,
            onStartRecording = onStartARecordingTapped
        )
    }
}
