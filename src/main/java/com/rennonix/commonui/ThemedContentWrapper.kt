package com.rennonix.commonui

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Provides the Material3 content color and the Material3 [ripple configuration] value
 * built from Loom's colors, then renders [content] in that scope.
 *
 * @param content The composable content to render within the themed scope.
 */
internal class ThemedContentWrapper(
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Unlike LoomThemeContent, this sets the Material3 content color, taken directly from
        // colorSlot10.
        val colorProvider = arrayOf(
            LocalContentColor provides LoomTheme.LocalColors.current.colorSlot10,
            LocalRippleConfiguration provides RippleConfiguration(LoomTheme.LocalColors.current.colorSlot1),
        )

        val bundleScope =

            @Composable {
                val cw = ContentWrapper(content)
                cw()
            }

        // ContentWrapper runs inside the provider, so content reads both values.
        CompositionLocalProvider(*colorProvider) { bundleScope() }
    }
}
