/*
 * Asynchronously stores the requested fullscreen flag in the view model's screen state.
 */
package com.rennonix.videodetails.ui

import kotlinx.coroutines.launch

internal fun VideoDetailsViewModel.setFullscreenModeCoroutine(fullscreenMode: Boolean) {
    viewModelScope.launch {
        // The nested copy keeps the other screen fields intact.
        updateState {
            copy(
                screenState = this.screenState.copy(fullscreenMode = fullscreenMode)
            )
        }
    }
}
