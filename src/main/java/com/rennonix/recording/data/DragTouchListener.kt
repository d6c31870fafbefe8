package com.rennonix.recording.data

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Drag touch listener for the Camera overlay window.
 *
 * Uses raw screen coordinates to move the window
 * relative to where the drag started.
 */
class DragTouchListener(
    private val service: CameraBubbleService,
) : View.OnTouchListener {
    private var startX = 0
    private var startY = 0
    private var touchStartRawX = 0f
    private var touchStartRawY = 0f

    /**
     * Only raw moves are handled and no click is performed, so the accessibility click warning is
     * suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(
        v: View?,
        event: MotionEvent?,
    ): Boolean =
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Save initial window position
                startX = service.layoutParams?.x ?: 0
                // Without layout params, the drag starts from the origin.
                startY = service.layoutParams?.y ?: 0

                // Save initial touch position in screen coordinates
                touchStartRawX = event.rawX
                touchStartRawY = event.rawY

                // Returning true claims the gesture; otherwise no MOVE events follow.
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val params = service.layoutParams
                // Compute delta movement from first touch
                val deltaX = (event.rawX - touchStartRawX).toInt()
                val deltaY = (event.rawY - touchStartRawY).toInt()

                // Apply movement relative to the saved window origin
                params?.x = startX + deltaX
                params?.y = startY + deltaY

                service.windowManager?.updateViewLayout(service.overlayView, params)
                true
            }

            else -> false
        }
}
