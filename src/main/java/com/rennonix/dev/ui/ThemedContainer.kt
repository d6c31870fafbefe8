package com.rennonix.dev.ui

import androidx.compose.runtime.Composable
import com.rennonix.commonui.MaterialLoomTheme

/** Injects the current theme environment into composable children. */
@Composable
fun ThemedContainer(content: @Composable () -> Unit) {
    // Every child shares one theme seeded from HANGOUTS_LETTERS_FULL_YELLOW.
    MaterialLoomTheme(seedColor = HANGOUTS_LETTERS_FULL_YELLOW) { content() }
}
