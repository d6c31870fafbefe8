package com.rennonix.videodetails

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * PictureInPictureControllerImpl implements this, and its state flow follows the activity's
 * picture-in-picture mode.
 */
interface PictureInPictureController {
    fun enableAutoEnterPictureInPicture()

    fun isPictureInPictureSupported(): Boolean

    fun enterPictureInPictureIfAllowed()

    /**
     * Updates the Picture in Picture parameters without showing a dialog. This must be called for
     * source rect changes to apply to PiP.
     */
    fun updatePictureInPictureParams()

    /**
     * Returns the mutable flow itself, so callers can also write to it.
     */
    fun getPictureInPictureState(): MutableStateFlow<Boolean>

    fun isInPictureInPicture(): Boolean

    /**
     * Relaunches the current activity, reordering it to the front.
     */
    fun restartActivity()
}
