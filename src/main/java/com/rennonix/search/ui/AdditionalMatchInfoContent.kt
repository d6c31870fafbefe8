/*
 * Wraps an additional-match view state so it can be drawn later as a composable through
 * FolderItem.
 */
package com.rennonix.search.ui

import androidx.compose.runtime.Composable

internal class AdditionalMatchInfoContent(private val additionalMatchInfo: AdditionalMatchInfoViewState) {
    @Composable
    operator fun invoke() {
        FolderItem(additionalMatchInfo)
    }
}
