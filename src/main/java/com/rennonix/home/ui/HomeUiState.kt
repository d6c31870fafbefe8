package com.rennonix.home.ui

/**
 * Idle is a single shared instance and the only declared state.
 */
abstract class HomeUiState {
    object Idle : HomeUiState()
    /** The watch-later list is to be opened (the watch-later deep link). */
    object WatchLater : HomeUiState()
}
