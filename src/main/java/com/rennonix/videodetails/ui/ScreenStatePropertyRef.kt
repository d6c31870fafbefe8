package com.rennonix.videodetails.ui

/**
 * Holds a property reference to VideoDetailsState.screenState for reuse elsewhere.
 */
object ScreenStatePropertyRef {
    val screenStateProperty = VideoDetailsState::screenState
}
