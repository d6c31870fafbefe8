/*
 * Shares one composable lambda that draws FoldersEmptyView for empty content.
 */
package com.rennonix.mylibrary.ui

import androidx.compose.runtime.Composable

object MyLibraryComposables {

    val EmptyContentLambda: @Composable () -> Unit = {
        FoldersEmptyView()
    }
}
