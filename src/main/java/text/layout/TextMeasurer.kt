package text.layout

import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import kotlin.math.ceil
import spans.ExtraWidthSpan
import spans.WidthSpan

/*
 * A class that holds data necessary for measuring a given text, and doing so in a cached way
 * (lazily).
 */
internal class TextMeasurer(val text: CharSequence, val paint: TextPaint, val direction: Int) {

    /**
     * Separate flag because null is a valid result for text that is not boring, so null cannot
     * mean not yet computed.
     */
    private var metricsResolved = false
    private var metrics: BoringLayout.Metrics? = null

    fun resolveMetrics(): BoringLayout.Metrics? {
        if (metricsResolved) return metrics
        metrics = if (Build.VERSION.SDK_INT >= 33) {
            metricsApi33(text, paint, textDirectionHeuristic(direction))
        } else {
            metricsLegacy(text, paint, textDirectionHeuristic(direction))
        }
        metricsResolved = true
        return metrics
    }

    /**
     * NaN means not yet measured, since 0 is a valid width.
     */
    private var width: Float = Float.NaN

    fun measureWidth(): Float {
        if (!width.isNaN()) return width

        val metrics = resolveMetrics()

        // -1 marks missing metrics and forces the desired-width fallback below.
        width = metrics?.width?.toFloat() ?: -1f
        if (width < 0) {
            width = ceil(Layout.getDesiredWidth(text, 0, text.length, paint)).toFloat()
        }
        // Add half a pixel of slack for the spans below or for letter spacing.
        if (width != 0f) {
            // when adds at most 0.5, even if both cases match.
            when {
                text is Spanned && isPlatformMeasuredTextAffectingSpan(text) ->
                    width += 0.5f
                paint.letterSpacing != 0f ->
                    width += 0.5f
            }
        }
        return width
    }

    private var intrinsicWidth: Float = Float.NaN
}

/**
 * True when any WidthSpan or ExtraWidthSpan starts or ends in the text; with none, the transition
 * search returns text.length.
 */
private fun isPlatformMeasuredTextAffectingSpan(text: Spanned): Boolean {
    return text.nextSpanTransition(
        -1, text.length, WidthSpan::class.java
    ) != text.length ||

        text.nextSpanTransition(
            -1, text.length, ExtraWidthSpan::class.java
        ) != text.length
}
