/*
 * Holds a property reference to VideoDetailsState.closeUI for reuse elsewhere.
 */
package com.rennonix.videodetails.ui

object CloseUIPropertyRef {
    val closeUIProperty = VideoDetailsState::closeUI
}
