/*
 * Contract for reading the display's metrics and its screen width and height.
 */
package com.rennonix.commonui

import android.util.DisplayMetrics

interface DisplayInfo {
    fun displayMetrics(): DisplayMetrics

    fun screenWidth(): Int

    fun screenHeight(): Int
}
