/*
 * A completion handler that marks the bottom sheet closed whatever the cause, including a null
 * one.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.MutableState

class BottomSheetCloseOnError(
    private val bottomSheetOpen: MutableState<Boolean>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        bottomSheetOpen.value = false
    }
}
