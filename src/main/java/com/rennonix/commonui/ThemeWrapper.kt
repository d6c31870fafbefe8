/*
 * Builds a composable lambda that runs the given content inside Material3LoomTheme with the chosen
 * dark mode and optional primary color.
 */
package com.rennonix.commonui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

fun ThemeWrapper(isDark: Boolean, primaryOverride: Color?, content: @Composable () -> Unit): @Composable () -> Unit = {
    Material3LoomTheme(
        darkTheme = isDark,
        primaryOverride = primaryOverride,
        content = { content() }
    )
}
