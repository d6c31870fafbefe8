package com.rennonix.player

/**
 * Clears isVideoProcessingOnServer; every other state field is copied unchanged.
 */
private object HideOverlayStateReducer : (PlayerViewState) -> PlayerViewState {
  override fun invoke(state: PlayerViewState) =
    state.copy(isVideoProcessingOnServer = false)
}
