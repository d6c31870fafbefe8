package com.rennonix.recording.data

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.rennonix.android.R

internal class CountdownOverlay(
    val windowManager: WindowManager,
    val layoutInflater: LayoutInflater
) {
    var countdownActive = false

    /**
     * Count 0 ends the countdown. Otherwise the number is shown and a task is posted on the view's
     * handler a second later.
     */
    fun tickCountdown(
        view: View,
        count: Int,
        callback: () -> Unit
    ) {
        if (count == 0) {
            // The overlay is removed and the flag cleared before the callback, so recording starts
            // with no countdown on screen.
            windowManager.removeView(view)
            countdownActive = false
            callback()
            return
        }
        val countdown = view.findViewById<AppCompatTextView>(R.id.countdown)!!
        countdown.text = count.toString()
        view.postDelayed(
            DelayedViewTask(
                this,
                view,
                count,
                callback
            ), 1000L
        )
    }
}
