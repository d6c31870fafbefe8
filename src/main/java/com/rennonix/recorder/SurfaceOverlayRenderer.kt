/*
 * Paints a placeholder frame into the current Surface: a solid border colour, a bitmap centred on
 * the display, and a drawable centred at its minimum size. setSurface releases the old Surface,
 * stores the new one and draws at once. After start, a new thread redraws every three seconds
 * until stop clears running. A one-permit Semaphore keeps drawing and releasing apart, so a canvas
 * is never locked on a Surface that is being released.
 */
package com.rennonix.recorder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.Surface
import java.util.concurrent.Semaphore

class SurfaceOverlayRenderer(
  displayMetrics: DisplayMetrics,
  bitmapSource: () -> Bitmap,
  drawableSource: () -> Drawable,
) : VideoSource {

  private var surface: Surface? = null

  /**
   * Both sources are invoked once, at construction.
   */
  private val overlayBitmap = bitmapSource.invoke()
  private val overlayDrawable = drawableSource.invoke()

  private var running = false

  private val borderColor = Color.rgb(98, 93, 245)

  /**
   * For a 1080-pixel width and a 200-pixel minimum width, left is 440 and right is 640.
   */
  private val drawLeft = (displayMetrics.widthPixels - overlayDrawable.minimumWidth) / 2
  private val drawTop = (displayMetrics.heightPixels - overlayDrawable.minimumHeight) / 2
  private val drawRight =
      (displayMetrics.widthPixels - overlayDrawable.minimumWidth) / 2 + overlayDrawable.minimumWidth
  private val drawBottom =
      (displayMetrics.heightPixels - overlayDrawable.minimumHeight) / 2 + overlayDrawable.minimumHeight

  private val bitmapX = ((displayMetrics.widthPixels - overlayBitmap.width) / 2).toFloat()

  private val bitmapY = ((displayMetrics.heightPixels - overlayBitmap.height) / 2).toFloat()

  /**
   * A single permit makes drawFrame and releaseSurface exclude each other across the calling
   * thread and the redraw thread.
   */
  private val surfaceLock = Semaphore(1)

  override fun setSurface(surface: Surface?) {
    releaseSurface()
    this.surface = surface
    drawFrame()
  }

  private fun releaseSurface() {
    try {
      surfaceLock.acquire()
      surface?.release()
      surface = null
    } finally {
      surfaceLock.release()
    }
  }

  private fun drawFrame() {
    try {
      surfaceLock.acquire()
      // Without a surface, canvas is null and nothing is drawn or posted.
      val canvas = surface?.lockCanvas(null)
      canvas?.drawColor(borderColor)
      canvas?.drawBitmap(overlayBitmap, bitmapX, bitmapY, Paint())

      overlayDrawable.setBounds(drawLeft, drawTop, drawRight, drawBottom)
      if (canvas != null) {
        overlayDrawable.draw(canvas)
        surface?.unlockCanvasAndPost(canvas)
      }
    } finally {
      surfaceLock.release()
    }
  }

  override fun start() {
    running = true

    // After stop clears running, the loop ends at its next check, at most one three-second sleep
    // later.
    Thread {
          while (running) {
            drawFrame()
            Thread.sleep(1000L * 3)
          }
        }
        .start()
  }

  override fun stop() {
    // A frame already in progress finishes first, because releaseSurface waits for the permit.
    running = false
    releaseSurface()
  }
}
