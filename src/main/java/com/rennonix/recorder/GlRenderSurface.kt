/*
 * Forwards each new encoder Surface, with a fixed size and density, to the renderer listener,
 * releasing the previous Surface first. stop releases the Surface without notifying the listener.
 */
package com.rennonix.recorder

import android.util.Size
import android.view.Surface

class GlRenderSurface(
  private val glRenderer: VideoSurfaceListener,
  private val surfaceSize: Size,
  private val densityDpi: Int,
) : VideoSource {

  private var surface: Surface? = null

  override fun setSurface(surface: Surface?) {
    this.surface?.release()
    this.surface = surface
    glRenderer.onSurfaceChanged(
        surface,
        surfaceSize,
        densityDpi,
    )
  }

  override fun start() {}

  override fun stop() {
    surface?.release()
    surface = null
  }
}
