/*
 * A callback that takes a Throwable, ignores it and marks the bottom sheet closed.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.MutableState

internal class BottomSheetCloseCallback(
    private val bottomSheetOpen: MutableState<Boolean>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        bottomSheetOpen.value = false
    }
}
