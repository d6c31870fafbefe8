package com.rennonix.recording.data

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Supplies the still frame of an audio-only recording: a background bitmap with the user's
 * avatar drawn over its centre.
 */
interface AudioRecordingBackgroundProvider {
    fun getBackground(): Bitmap

    fun getAvatar(): Drawable
}
