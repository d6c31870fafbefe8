package com.rennonix.dev.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.rennonix.commonui.MaterialLoomTheme

/** The yellow the dev screens are themed from. */
private val HANGOUTS_LETTERS_FULL_YELLOW = Color(0xFFFFC107)

/** Injects the current theme environment into composable children. */
@Composable
fun ThemedContainer(content: @Composable () -> Unit) {
    // Every child shares one theme seeded from HANGOUTS_LETTERS_FULL_YELLOW.
    MaterialLoomTheme(seedColor = HANGOUTS_LETTERS_FULL_YELLOW) { content() }
}
