/*
 * Holds a property reference to VideoDetailsState.videoDetailsViewState for reuse elsewhere.
 */
package com.rennonix.videodetails.ui

object VideoDetailsViewStatePropertyRef {
    val videoDetailsViewStateProperty = VideoDetailsState::videoDetailsViewState
}
