/*
 * Clips this frame's children and its own drawing to a circle inscribed in its bounds.
 * onSizeChanged rebuilds the circular path. dispatchDraw and onDraw each apply it inside a
 * save/restore pair, so the clip does not carry into later drawing on the same canvas.
 */
package com.rennonix.recording.data

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.min

class RoundFrameLayout(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {
    private val clipPath = Path()

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Get new center of the view
        val cx = w / 2f
        val cy = h / 2f

        // Adjust clip path
        clipPath.apply {
            reset()
            // The radius is half the shorter side. For 200×120, the center is (100, 60) and the
            // radius is 60, so the circle touches the top and bottom edges.
            addCircle(cx, cy, min(cx, cy), Path.Direction.CW)
            close()
        }
    }
}
