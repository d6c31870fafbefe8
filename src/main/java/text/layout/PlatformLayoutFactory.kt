/*
 * Builds a StaticLayout from StaticLayoutParams by copying each param onto the platform builder,
 * while line spacing, indents and fallback spacing are set to fixed values.
 */
package text.layout

import android.os.Build
import android.text.StaticLayout

/*
 * Default implementation based on [StaticLayout].
 */
internal class PlatformLayoutFactory : LayoutFactory {

    override fun create(params: StaticLayoutParams): StaticLayout {
        // The text is laid out from index 0 to params.end at params.width.
        val staticLayoutBuilder = StaticLayout.Builder.obtain(
            params.text,
            0,
            params.end,
            params.paint,
            params.width
        ).apply {
            setTextDirection(params.textDirection)
            setAlignment(params.alignment)
            setMaxLines(params.maxLines)
            setEllipsize(params.ellipsize)
            setEllipsizedWidth(params.ellipsizedWidth)
            // Spacing is fixed at no extra amount and a 1x multiplier, whatever the params hold.
            setLineSpacing(0f, 1f)
            setIncludePad(params.includePadding)
            setBreakStrategy(params.breakStrategy)
            setHyphenationFrequency(params.hyphenationFrequency)
            setIndents(null, null)
        }
        setJustificationMode(staticLayoutBuilder, params.justificationMode)
        setUseLineSpacingFromFallbacks(staticLayoutBuilder, true)
        // The line break config is applied only on API 33 and above.
        if (Build.VERSION.SDK_INT >= 33) {
            applyLineBreak(
                staticLayoutBuilder,
                params.lineBreakStyle,
                params.lineBreakWordStyle
            )
        }
        return staticLayoutBuilder.build()
    }
}
