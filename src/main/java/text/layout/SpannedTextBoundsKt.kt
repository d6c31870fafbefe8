package text.layout

import android.graphics.Rect
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.max
import kotlin.math.min

/*
 * Measures individual text blocks that may contain spans. If there's no spans in the string, the
 * text is measured as a whole.
 */
internal fun measureSpannedBounds(paint: TextPaint, text: CharSequence, start: Int, end: Int): Rect {
    // We should measure text in parts if it is Spanned and with spans, because if the string has
    // different styles, we want to have correct measurement.
    if (
        text !is Spanned ||  // If the text is not spanned.
        text.nextSpanTransition(
            start - 1, end, MetricAffectingSpan::class.java
        ) == end ) { // If there's no boundary in between the current region.
        // Fast path: the range has no metric-affecting span boundary, so one measurement with the
        // given paint is enough.
        val measurementRect = Rect()
        getTextBounds(paint, text, start, end, measurementRect)
        return measurementRect
    }

    // measureRect keeps track of the current bounding rect that contains the given whole text.
    val measureRect = Rect()

    // offsetTracker keeps track of the offset of currently measuring rect, so the measured
    // rect could shift right if more stylized text was seen right adjacently.
    var offsetTracker = 0

    // tempRect is a temporary rect that is used to contain the last measured rect. If more
    // stylized text was met, then the last measured rect would be shifted and combined into
    // measureRect.
    val tempRect = Rect()

    // tempPaint is a copy of the given Paint because the original object should not be modified.
    val tempPaint = TextPaint()

    var i = start

    while (i < end) {

        // measureEnd is the first index at which a boundary condition occurs. If no boundary,
        // we simply unite the measure rect with the rect of the current text piece.
        val measureEnd = text.nextSpanTransition(
                i,
                end,
                MetricAffectingSpan::class.java
            )

        // Retrieve all metric affecting spans from the current text piece.
        val spans = text.getSpans(
            i,
            measureEnd,
            MetricAffectingSpan::class.java
        )

        // Apply styles to the Paint object.
        tempPaint.set(paint)
        // Spans are applied in getSpans order, so a later span can override paint changes made by
        // an earlier one.
        spans
            .asSequence()
            .filter { span ->
                // Do not consider empty spans.
                text.getSpanStart(span) != text.getSpanEnd(span)
            }
            .forEach { span ->
                span.updateMeasureState(tempPaint)
            }

        getTextBounds(tempPaint, text, i, measureEnd, tempRect)

        // Pieces are placed side by side by width only, and left stays 0. Top and bottom start at
        // 0, so the baseline is always inside. Widths 10 then 15 give right 25.
        measureRect.apply {
            right = offsetTracker + tempRect.width()
            top = min(top, tempRect.top)
            bottom = max(bottom, tempRect.bottom)
        }

        // Shift the boundary position.
        offsetTracker = measureRect.right
        // nextSpanTransition returns a value greater than i, or end, so the loop always advances.
        i = measureEnd
    }

    return measureRect
}
