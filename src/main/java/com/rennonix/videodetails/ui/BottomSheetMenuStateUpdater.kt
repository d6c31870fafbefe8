package com.rennonix.videodetails.ui

/**
 * Updates the given [VideoDetailsState] with the specified [bottomSheetMenu] content in its
 * screen state.
 */
class BottomSheetMenuStateUpdater(
    private val bottomSheetMenu: TrayTrigger,
) : (VideoDetailsState) -> VideoDetailsState {
    /**
     * This returns a new state. Only screenState.bottomSheetMenu is replaced; all other fields are
     * copied as they are.
     */
    override fun invoke(videoDetailsState: VideoDetailsState): VideoDetailsState =
        videoDetailsState.copy(
            screenState = videoDetailsState.screenState.copy(
                bottomSheetMenu = bottomSheetMenu,
            ),
        )
}
