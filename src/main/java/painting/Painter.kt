/*
 * Base for content that subclasses render in onDraw, with draw wrapping each call. draw first
 * reconciles alpha, colour filter and layout direction with the values cached from the previous
 * call, which decides whether drawing goes through a layer with its own paint. It then brackets
 * onDraw between paired calls on the draw scope that are undone even when drawing fails.
 */
package painting

import androidx.compose.ui.graphics.g_2
import androidx.compose.ui.graphics.h_2
import androidx.compose.ui.graphics.v_2
import app.keyevent.MiscUtils
import l1.x_2
import m2.l_2
import q1.f_2
import r1.d_2

public abstract class Painter {
    public abstract val intrinsicSize: Long

    public abstract fun onDraw(drawScope: d_2)

    public fun draw(drawScope: d_2, size: Long, alpha: Float, colorFilter: v_2?) {
        // A subclass returning true from applyAlpha handles alpha itself; otherwise alpha 1.0
        // drops the layer, and any other value needs one, passing alpha to a paint created on
        // first need.
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                if (alpha == 1.0f) {
                    paint?.g(alpha)
                    useLayer = false
                } else {
                    val paint = paint ?: h_2.a().also { paint = it }
                    paint.g(alpha)
                    useLayer = true
                }
            }
            this.alpha = alpha
        }
        if (colorFilter != this.colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.j(null)
                    useLayer = false
                } else {
                    val paint2 = paint ?: h_2.a().also { paint = it }
                    paint2.j(colorFilter)
                    useLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }
        // left and top are differences between values read from drawScope.c() and from size; the
        // call below uses them, and every exit repeats it with them negated, so the scope ends as
        // it began.
        val left = f_2.d(drawScope.c()) - f_2.d(size)
        val top = f_2.b(drawScope.c()) - f_2.b(size)
        drawScope.I0().a.c(0.0f, 0.0f, left, top)
        // Alpha of zero or less skips drawing, as does a zero or negative value from either
        // f_2.d(size) or f_2.b(size).
        if (alpha > 0.0f) {
            try {
                if (f_2.d(size) > 0.0f && f_2.b(size) > 0.0f) {
                    if (useLayer) {
                        val clipRect = x_2.a(0L, MiscUtils.size(f_2.d(size), f_2.b(size)))
                        val canvas = drawScope.I0().a()
                        val paint = paint ?: h_2.a().also { paint = it }
                        // canvas.m before onDraw and canvas.q in finally stay paired even when
                        // onDraw throws.
                        try {
                            canvas.m(clipRect, paint)
                            onDraw(drawScope)
                        } finally {
                            canvas.q()
                        }
                    } else {
                        onDraw(drawScope)
                    }
                }
            } catch (e: Throwable) {
                drawScope.I0().a.c(-0.0f, -0.0f, -left, -top)
                throw e
            }
        }
        drawScope.I0().a.c(-0.0f, -0.0f, -left, -top)
    }

    public open fun applyAlpha(alpha: Float): Boolean = false

    public open fun applyColorFilter(colorFilter: v_2?): Boolean = false

    public open fun onLayoutDirectionChanged(layoutDirection: l_2) {}

    public var alpha = 1.0f

    public var colorFilter: v_2? = null

    public var layoutDirection = l_2.Ltr

    /**
     * Set by alpha and colour filter changes; when true, onDraw runs between canvas.m and canvas.q
     * using paint.
     */
    public var useLayer = false

    public var paint: androidx.compose.ui.graphics.g_2? = null

}
