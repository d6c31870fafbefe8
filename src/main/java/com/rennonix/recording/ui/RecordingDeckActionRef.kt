/*
 * Dispatches on prId. For 0 it returns the deck view model's display metrics. Any other id enters
 * picture-in-picture if allowed and returns Unit.
 */
package com.rennonix.recording.ui

import com.rennonix.videodetails.PictureInPictureController

class RecordingDeckActionRef(private val `$receiver`: Any, private val prId: Int) : () -> Any {
    /**
     * A receiver not matching its id throws ClassCastException.
     */
    override operator fun invoke() = when (prId) {
        0 -> (`$receiver` as RecordingDeckViewModel).displayMetricsProvider.displayMetrics()
        else -> {
            (`$receiver` as PictureInPictureController).enterPictureInPictureIfAllowed()
            Unit
        }
    }
}
