/*
 * Copies the view state with isVideoProcessingOnServer set to true, keeping every other field.
 */
package com.rennonix.player

internal object ShowOverlayStateReducer : (PlayerViewState) -> PlayerViewState {
  override fun invoke(state: PlayerViewState) =
    state.copy(isVideoProcessingOnServer = true)
}
