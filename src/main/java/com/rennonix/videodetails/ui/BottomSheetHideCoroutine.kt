/*
 * Wraps SheetState.hide as a suspending lambda run in a coroutine scope, which it ignores; the
 * call suspends until the hide animation finishes.
 */
package com.rennonix.videodetails.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetHideCoroutine(
    private val modalBottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        modalBottomSheetState.hide()
    }
}
