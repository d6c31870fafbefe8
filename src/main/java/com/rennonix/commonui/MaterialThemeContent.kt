package com.rennonix.commonui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable

/**
 * Installs the Material3 theme with the provided [materialColorScheme] and
 * [materialTypography] and renders [content] inside a [ThemedContentWrapper].
 *
 * @param materialColorScheme The Material3 [ColorScheme] to apply.
 * @param materialTypography The Material3 [Typography].
 * @param content The composable content to render within the Material theme.
 */
internal class MaterialThemeContent(
    private val materialColorScheme: ColorScheme,
    private val materialTypography: Typography,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // ThemedContentWrapper is built inside MaterialTheme, so its content color and ripple configuration
        // value are provided beneath the theme and override its defaults for content.
        MaterialTheme(
            colorScheme = materialColorScheme,
            typography = materialTypography,
        ) {
            val themeWrapper = ThemedContentWrapper(content)
            themeWrapper()
        }
    }
}
