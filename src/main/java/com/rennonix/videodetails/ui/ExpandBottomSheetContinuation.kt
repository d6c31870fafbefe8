package com.rennonix.videodetails.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

// Animates the bottom sheet to its fully expanded state.
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun fullyExpandBottomSheet(
    modalBottomSheetState: SheetState,
) {
    // Suspends until the expand animation finishes or the coroutine is cancelled.
    modalBottomSheetState.expand()
}
