/*
 * Calls onClose if navigateBack holds true at the moment of the call; it checks once and does not
 * watch for later changes.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.State

@Suppress("ktlint:standard:property-naming")
suspend fun NavigateBackEffect(
    onClose: () -> Unit,
    navigateBack: State<Boolean>,
) {
    if (navigateBack.value == true) {
        onClose.invoke()
    }
}
