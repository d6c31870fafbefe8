package com.rennonix.home.ui

/**
 * Idle is a single shared instance and the only declared state.
 */
abstract class HomeUiState {
    object Idle : HomeUiState()
}
