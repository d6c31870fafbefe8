/*
 * Implements WindowController by toggling fullscreen and keep-screen-on flags and the decor view's
 * system UI visibility on an optional Window, and reports the default display's rotation in
 * degrees. Every window operation does nothing when window is null. showSystemBars and
 * hideSystemBars each overwrite the decor view's whole systemUiVisibility rather than adding to
 * it, so the last call wins.
 */
package com.rennonix.commonui

import android.content.Context
import android.content.res.Resources
import android.view.Surface
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.rennonix.android.R

class SystemBarsController(
    context: Context,
    private val window: Window?,
    private val resources: Resources
) : WindowController {
    private val windowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    override fun showSystemBars() {
        window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // light status bar icons only when the theme asks for them
            val statusBarThemeResId =
                if (resources.getBoolean(R.bool.windowLightStatusBar)) View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                else View.SYSTEM_UI_FLAG_LAYOUT_STABLE

            // Assigning replaces any immersive flags set by hideSystemBars, leaving only
            // layout-stable plus, when the theme's boolean is true, the light status bar flag.
            it.decorView.systemUiVisibility = statusBarThemeResId
        }
    }

    override fun allowScreenOff() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun hideSystemBars() {
        window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // IMMERSIVE_STICKY lets the bars reappear briefly on a swipe and then hide again,
            // while the LAYOUT flags keep content laid out as if the bars were absent.
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    override fun keepScreenOn() {
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @Suppress("DEPRECATION")
    fun getRotationDegrees() =
        when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
}
