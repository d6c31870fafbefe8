/*
 * Shows a centered overlay window that counts down one number per step, then removes the window
 * and runs a callback. start inflates the layout, adds it to the WindowManager and passes the view
 * to tickCountdown. tickCountdown either shows the number and posts a DelayedViewTask on the view,
 * or, at zero, tears the window down. countdownActive is the state the two methods share.
 */
package com.rennonix.recording.data

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.rennonix.android.R

internal class CountdownOverlay(
    val windowManager: WindowManager,
    val layoutInflater: LayoutInflater
) {
    /**
     * Set in start and cleared in tickCountdown at zero, so a second start during a countdown is
     * ignored.
     */
    var countdownActive = false

    fun tickCountdown(
        view: View,
        count: Int,
        callback: () -> Unit
    ) {
        // The flag is cleared before callback runs, so the callback may start a new countdown.
        // start with count 0 adds the window and removes it at once.
        if (count == 0) {
            windowManager.removeView(view)
            countdownActive = false
            callback()
            return
        }
        // The double-bang throws if the inflated layout has no countdown text view.
        val countdown = view.findViewById<AppCompatTextView>(R.id.countdown)!!
        countdown.text = count.toString()
        // Posted on the view's own queue, so the next step runs on the UI thread about 1000 ms
        // later.
        view.postDelayed(
            DelayedViewTask(
                this,
                view,
                count,
                callback
            ), 1000L
        )
    }

    /**
     * Shows the countdown overlay from [count] down to 1, a second each, then removes it and runs
     * [callback]. A call while a countdown is showing is ignored.
     */
    fun start(count: Int, callback: () -> Unit) {
        if (countdownActive) {
            return
        }
        countdownActive = true
        val view = layoutInflater.inflate(R.layout.recording_countdown_overlay, null)
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT,
        ).apply { gravity = Gravity.CENTER }
        windowManager.addView(view, params)
        tickCountdown(view, count, callback)
    }
}
