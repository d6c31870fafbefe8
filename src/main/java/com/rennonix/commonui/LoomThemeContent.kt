package com.rennonix.commonui

import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/**
 * Provides the Material content color and the Material3 ripple configuration
 * built from Loom's colors, then renders [ThemeWrapper] in that scope.
 *
 * @param isDark Whether the app is in dark mode.
 * @param primaryOverride Optional override for the primary color.
 * @param content The composable content to render within the themed scope.
 */
internal class LoomThemeContent(
    private val isDark: Boolean,
    private val primaryOverride: Color?,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Evaluated before the provider below takes effect, so the content color is read from the
        // enclosing scope, not from these overrides.
        val themeColors = arrayOf(
            androidx.compose.material.LocalContentColor provides
                    androidx.compose.material.MaterialTheme.colors.onSurface,
            LocalRippleConfiguration provides RippleConfiguration(LoomTheme.LocalColors.current.colorSlot1),
        )

        val scope =

            @Composable {
                val themeWrapper = ThemeWrapper(isDark, primaryOverride, content)
                themeWrapper()
            }

        // ThemeWrapper runs inside the provider, so it and its content see both values.
        CompositionLocalProvider(*themeColors) { scope() }
    }
}
