/*
 * Closes the menu through its callback first, then opens the delete confirmation dialog by setting
 * the shared state to true.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.MutableState

class DismissMenuAndShowDialog(
    private val onDismissMenuRequest: () -> Unit,
    private val showDeleteConfirmationDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        onDismissMenuRequest()
        showDeleteConfirmationDialog.value = true
    }
}
