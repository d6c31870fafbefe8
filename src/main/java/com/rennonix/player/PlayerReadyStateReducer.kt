/*
 * Marks the view state as initialized, and is applied through updateState after the player is
 * prepared.
 */
package com.rennonix.player

internal object PlayerReadyStateReducer : (PlayerViewState) -> PlayerViewState {
  override fun invoke(state: PlayerViewState) =
    state.copy(isPlayerInitialized = true)
}
