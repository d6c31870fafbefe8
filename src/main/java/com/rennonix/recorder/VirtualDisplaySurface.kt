/*
 * Mirrors the screen. At construction it asks MediaProjection for a public virtual display with
 * the display's size and density and no surface. setSurface then points that display at the given
 * Surface, releasing any previous one. stop releases both the virtual display and the current
 * Surface.
 */
package com.rennonix.recorder

import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.util.DisplayMetrics
import android.view.Surface

class VirtualDisplaySurface(
  mediaProjection: MediaProjection,
  displayMetrics: DisplayMetrics,
) : VideoSource {
  private val virtualDisplay: VirtualDisplay =
      mediaProjection.createVirtualDisplay(
          "LoomVirtualDisplay",
          displayMetrics.widthPixels,
          displayMetrics.heightPixels,
          displayMetrics.densityDpi,
          DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
          null,
          null,
          null,
      )

  private var surface: Surface? = null

  override fun setSurface(surface: Surface?) {
    this.surface?.release()
    this.surface = surface
    virtualDisplay.surface = surface
  }

  override fun start() {}

  override fun stop() {
    virtualDisplay.release()
    surface?.release()
    surface = null
  }
}
