/*
 * Moves a floating controls window as the user drags it. ACTION_DOWN saves the window's layout
 * position and the raw pointer position and shows the controls. Each ACTION_MOVE places the window
 * using the pointer's offset from those saved values. ACTION_UP either removes both composed views
 * from the window manager or hides the controls. A drag needs ACTION_DOWN first, because only that
 * event sets the saved values.
 */
package com.rennonix.recording.data

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class FloatingControlsTouchListener(
    private val controls: FloatingControlsOverlay,
    private val screenHeight: Int,
) : View.OnTouchListener {
    /**
     * These hold the positions saved at ACTION_DOWN, so each move is measured from where the drag
     * began, not from the previous move.
     */
    private var startWindowX = 0
    private var startWindowY = 0
    private var startRawX = 0f
    private var startRawY = 0f

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val scope = controls.lifecycleOwner.lifecycleScope
        val wm = controls.windowManager

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                val lp = controls.layoutParams
                startWindowX = lp.x
                startWindowY = lp.y
                startRawX = event.rawX
                startRawY = event.rawY

                // The emit is launched in the owner's lifecycle scope because onTouch cannot
                // suspend.
                scope.launch { controls.controlsVisible.emit(true) }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // toInt truncates toward zero, so a drag of less than one pixel leaves the window
                // where it is.
                val dx = (event.rawX - startRawX).toInt()
                val dy = (event.rawY - startRawY).toInt()
                controls.layoutParams.apply {
                    // The offsets are subtracted. For example, a start y of 500 and a drag of 100
                    // px down gives y = 400.
                    x = startWindowX - dx
                    y = startWindowY - dy
                }
                wm.updateViewLayout(controls.recordingControlsComposeView, controls.layoutParams)
                return true
            }
            MotionEvent.ACTION_UP -> {
                val lp = controls.layoutParams
                // Released below 40% of the screen height: take the controls off the window.
                if (lp.y < screenHeight * 0.4) {
                    // On a 2000 px screen the limit is 800, so a release at y = 799 removes both
                    // views.
                    wm.removeView(controls.removeControlsComposeView)
                    wm.removeView(controls.recordingControlsComposeView)
                } else {
                    scope.launch { controls.controlsVisible.emit(false) }
                }
                return true
            }
        }

        // A null event or any other action, such as ACTION_CANCEL, is left unconsumed.
        return false
    }
}
