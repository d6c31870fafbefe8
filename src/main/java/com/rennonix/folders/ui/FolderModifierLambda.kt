package com.rennonix.folders.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Passes the stored modifier unchanged to InfoCardPlaceholder.
 */
class FolderModifierLambda(private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        InfoCardPlaceholder(
            modifier = modifier,
        )
    }
}
