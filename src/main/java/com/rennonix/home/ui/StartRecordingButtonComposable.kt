/*
 * Wraps a start-recording callback so that invoking it composes NoVideosBanner with 24 dp of
 * horizontal padding, and the banner triggers that callback.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class StartRecordingButtonComposable(private val onStartARecordingTapped: () -> Unit) {
    @Composable
    operator fun invoke() {
        NoVideosBanner(modifier = Modifier.padding(horizontal = 24.dp), onStartRecording = onStartARecordingTapped)
    }
}
