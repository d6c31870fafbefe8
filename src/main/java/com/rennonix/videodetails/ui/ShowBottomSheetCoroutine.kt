/*
 * A suspend function that marks the bottom sheet open, while BottomSheetCloseCallback sets such a
 * flag back to false.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ShowBottomSheetCoroutine(
    private val bottomSheetOpen: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        bottomSheetOpen.value = true
    }
}
