package text.layout

import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import kotlin.math.ceil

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

// Compose's letter-spacing spans are internal to its text module, so they are found by name.
private val letterSpacingSpanPx: Class<*> =
    Class.forName("androidx.compose.ui.text.android.style.LetterSpacingSpanPx")
private val letterSpacingSpanEm: Class<*> =
    Class.forName("androidx.compose.ui.text.android.style.LetterSpacingSpanEm")

/**
 * True when any letter-spacing span (in pixels or in ems) starts or ends in the text; with none, the transition
 * search returns text.length.
 */
private fun isPlatformMeasuredTextAffectingSpan(text: Spanned): Boolean {
    return text.nextSpanTransition(
        -1, text.length, letterSpacingSpanPx
    ) != text.length ||

        text.nextSpanTransition(
            -1, text.length, letterSpacingSpanEm
        ) != text.length
}

/**
 * The platform text direction for a direction constant: 0 LTR, 1 RTL, 2 first strong (LTR
 * default), 3 first strong (RTL default), 4 any RTL (LTR default), 5 the locale's; any other value
 * falls back to first strong with an LTR default.
 */
private fun textDirectionHeuristic(direction: Int): TextDirectionHeuristic =
    when (direction) {
        0 -> TextDirectionHeuristics.LTR
        1 -> TextDirectionHeuristics.RTL
        2 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
        3 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
        4 -> TextDirectionHeuristics.ANYRTL_LTR
        5 -> TextDirectionHeuristics.LOCALE
        else -> TextDirectionHeuristics.FIRSTSTRONG_LTR
    }

/**
 * Boring metrics from API 33 on, where the direction is passed along; null when the text is not
 * boring.
 */
@androidx.annotation.RequiresApi(33)
private fun metricsApi33(
    text: CharSequence,
    paint: TextPaint,
    textDir: TextDirectionHeuristic,
): BoringLayout.Metrics? =
    BoringLayout.isBoring(text, paint, textDir, false, null)

/**
 * Boring metrics before API 33: right-to-left text never counts as boring there, so it gives null.
 */
private fun metricsLegacy(
    text: CharSequence,
    paint: TextPaint,
    textDir: TextDirectionHeuristic,
): BoringLayout.Metrics? =
    if (!textDir.isRtl(text, 0, text.length)) BoringLayout.isBoring(text, paint, null) else null
