package text.layout

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

/**
 * Everything [PlatformLayoutFactory] needs to build a StaticLayout for text[0, end).
 */
internal class StaticLayoutParams(
    val text: CharSequence,
    val end: Int,
    val paint: TextPaint,
    val width: Int,
    val textDirection: TextDirectionHeuristic,
    val alignment: Layout.Alignment,
    val maxLines: Int,
    val ellipsize: TextUtils.TruncateAt?,
    val ellipsizedWidth: Int,
    val includePadding: Boolean,
    val breakStrategy: Int,
    val hyphenationFrequency: Int,
    val justificationMode: Int,
    val lineBreakStyle: Int,
    val lineBreakWordStyle: Int,
)
