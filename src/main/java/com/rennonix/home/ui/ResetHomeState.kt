package com.rennonix.home.ui

internal object ResetHomeState : (HomeState) -> HomeState {
    override fun invoke(state: HomeState): HomeState {
        // Only navigateToScreen is reset to Idle; every other state field is kept.
        return state.copy(navigateToScreen = HomeUiState.Idle)
    }
}
