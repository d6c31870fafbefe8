/*
 * Closes the menu, then sets the shared flag to true, so composables that read it can show the
 * edit-title bottom sheet.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.MutableState

class EditTitleMenuAction(
    private val onDismissMenuRequest: () -> Unit,
    private val showEditTitleBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onDismissMenuRequest()
        showEditTitleBottomSheet.value = true
    }
}
