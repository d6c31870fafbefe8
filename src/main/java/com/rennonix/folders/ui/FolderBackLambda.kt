/*
 * Wraps a modifier and a back callback in an invokable composable that renders BackButton with
 * them.
 */
package com.rennonix.folders.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class FolderBackLambda(
    private val modifier: Modifier,
    private val onBackTapped: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        BackButton(
            modifier = modifier,
            onClick = onBackTapped,
        )
    }
}
