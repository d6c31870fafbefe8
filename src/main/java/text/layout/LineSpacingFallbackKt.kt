package text.layout

import android.text.StaticLayout

/*
* Sets whether line spacing from fallback fonts is used.
*/
internal fun setUseLineSpacingFromFallbacks(
    builder: StaticLayout.Builder,
    useLineSpacingFromFallbacks: Boolean
) {
    // Forwards the flag unchanged; PlatformLayoutFactory always passes true.
    builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks)
}
