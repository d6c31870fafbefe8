/*
 * Writes each stream state it is called with into the shared Compose state, so composables that
 * read it recompose when it changes.
 */
package com.rennonix.camera.ui

import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState

/**
 * Lambda class to update the preview state
 */
internal class PreviewStateUpdater(
    private val streamState: MutableState<PreviewView.StreamState?>
) : (PreviewView.StreamState) -> Unit {
    override fun invoke(state: PreviewView.StreamState) {
        streamState.value = state
    }
}
