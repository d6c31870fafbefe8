/*
 * Writes into bounds the box that the paint measures for text from start to end.
 */
package text.layout

import android.graphics.Paint
import android.graphics.Rect

internal fun getTextBounds(
    paint: Paint,
    text: CharSequence,
    start: Int,
    end: Int,
    bounds: Rect,
) {
    paint.getTextBounds(text, start, end, bounds)
}
