/*
 * Invokable composable wrapper that draws EmptyFolderView with no arguments.
 */
package com.rennonix.folders.ui

import androidx.compose.runtime.Composable

class FolderNoModifierLambda {
    @Composable
    operator fun invoke() {
        EmptyFolderView()
    }
}
