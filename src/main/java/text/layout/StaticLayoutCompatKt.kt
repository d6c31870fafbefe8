package text.layout

import android.graphics.text.LineBreakConfig
import android.text.StaticLayout

/*
* Check if fallback line spacing is enabled.
*/
internal fun isFallbackLineSpacingEnabled(layout: StaticLayout): Boolean =
    layout.isFallbackLineSpacingEnabled

/*
* Applies the given line break style and line break word style to the builder.
*/
internal fun applyLineBreak(
    builder: StaticLayout.Builder,
    lineBreakStyle: Int,
    lineBreakWordStyle: Int
) {
    // Requires API 33 or later, where LineBreakConfig exists; PlatformLayoutFactory checks the
    // version before calling.
    builder.setLineBreakConfig(
        LineBreakConfig.Builder()
            .setLineBreakStyle(lineBreakStyle)
            .setLineBreakWordStyle(lineBreakWordStyle)
            .build()
    )
}
