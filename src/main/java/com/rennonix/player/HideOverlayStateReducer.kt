/*
 * Copies the view state with isVideoProcessingOnServer set to false, keeping every other field.
 */
package com.rennonix.player

internal object HideOverlayStateReducer : (PlayerViewState) -> PlayerViewState {
  override fun invoke(state: PlayerViewState) =
    state.copy(isVideoProcessingOnServer = false)
}
