/*
 * Hides the modal bottom sheet through its SheetState; run suspends until hide() returns.
 */
package com.rennonix.concourse.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
class HideBottomSheetCollector(private val modalBottomSheetState: SheetState) {

    suspend fun run() {
        modalBottomSheetState.hide()
    }
}
