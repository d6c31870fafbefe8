/*
 * Receives an output Surface, which may be null, with its frame size and orientation in degrees,
 * and also Preview frames.
 */
package com.rennonix.recorder

import android.util.Size
import android.view.Surface
import androidx.camera.core.Preview

interface VideoSurfaceListener {
    fun onSurfaceChanged(outputSurface: Surface?, frameSize: Size, orientationDegrees: Int)

    fun onFrame(frame: Preview)
}
