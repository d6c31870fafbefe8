package com.rennonix.commonui

import android.content.Context
import android.util.DisplayMetrics
import android.view.Surface.ROTATION_0
import android.view.Surface.ROTATION_180
import android.view.Surface.ROTATION_270
import android.view.Surface.ROTATION_90
import android.view.WindowManager

/**
 * [DisplayInfo] Provides information about the display.
 *
 * @property context the Android context used to obtain information about the screen metrics.
 */
class ScreenInfo(private val context: Context) : DisplayInfo {

    /**
     * Retrieves the real display metrics of the default display, with the width and height
     * constrained against 1920x1080 in landscape or 1080x1920 in portrait.
     *
     * @return DisplayMetrics object containing the details of screen metrics.
     */
    @Suppress("DEPRECATION")
    override fun displayMetrics(): DisplayMetrics {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        // Real metrics cover the full display, including areas used by system bars.
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)

        val bestWidthInPixels: Int
        val bestHeightInPixels: Int

        val currentWidthInPixels = displayMetrics.widthPixels
        val currentHeightInPixels = displayMetrics.heightPixels

        // A square display counts as portrait.
        val isLandscape = currentWidthInPixels > currentHeightInPixels

        if (isLandscape) {
            bestWidthInPixels = 1920
            bestHeightInPixels = 1080
        } else {
            bestWidthInPixels = 1080
            bestHeightInPixels = 1920
        }

        // The target follows orientation, so a 2400x1080 landscape screen is paired with
        // 1920x1080, not 1080x1920.
        val constrainedSize = constrainSize(
            currentWidthInPixels,
            currentHeightInPixels,
            bestWidthInPixels,
            bestHeightInPixels
        )

        // Only the pixel size is replaced; density and the other fields keep the device's real
        // values.
        displayMetrics.widthPixels = constrainedSize.widthInPixels
        displayMetrics.heightPixels = constrainedSize.heightInPixels

        return displayMetrics
    }

    /**
     * Returns the rotation constant of the default display.
     */
    @Suppress("DEPRECATION")
    override fun screenWidth(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        return windowManager.defaultDisplay.rotation
    }

    /**
     * Returns the rotation of the default display in degrees.
     *
     * @return int The rotation in degrees:
     *   - 0 for ROTATION_0
     *   - 90 for ROTATION_90
     *   - 180 for ROTATION_180
     *   - 270 for ROTATION_270
     */
    @Suppress("DEPRECATION")
    override fun screenHeight(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = windowManager.defaultDisplay.rotation

        // Any rotation value outside the four constants falls back to 0.
        return when (rotation) {
            ROTATION_0 -> 0
            ROTATION_90 -> 90
            ROTATION_180 -> 180
            ROTATION_270 -> 270
            else -> 0
        }
    }

    /**
     * The current size when it fits inside the best size; otherwise the current size scaled down,
     * keeping its aspect ratio, until it fits.
     */
    private fun constrainSize(width: Int, height: Int, bestWidth: Int, bestHeight: Int): Resolution {
        if (width <= bestWidth && height <= bestHeight) return Resolution(width, height)
        val scale = minOf(bestWidth.toDouble() / width, bestHeight.toDouble() / height)
        return Resolution((width * scale).toInt(), (height * scale).toInt())
    }
}
