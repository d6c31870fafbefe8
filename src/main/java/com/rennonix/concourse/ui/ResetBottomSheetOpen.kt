/*
 * Callback that takes an optional Throwable and marks the bottom sheet closed whether or not a
 * throwable is passed.
 */
package com.rennonix.concourse.ui

import androidx.compose.runtime.MutableState

internal class ResetBottomSheetOpen(
    private val bottomSheetOpen: MutableState<Boolean>,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        bottomSheetOpen.value = false
    }
}
