/*
 * Contract for a video producer tied to an optional Surface.
 */
package com.rennonix.recorder

import android.view.Surface

interface VideoSource {
    fun setSurface(surface: Surface?)
    fun start()
    fun stop()
}
