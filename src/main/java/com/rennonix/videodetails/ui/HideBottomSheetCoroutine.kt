/*
 * Suspending action that hides the given modal bottom sheet; the scope argument is ignored and the
 * call returns once hide finishes.
 */
package com.rennonix.videodetails.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class HideBottomSheetCoroutine(
  private val modalBottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    modalBottomSheetState.hide()
  }
}
