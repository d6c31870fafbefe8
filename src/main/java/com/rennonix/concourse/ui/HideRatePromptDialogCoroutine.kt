/*
 * Marks the rate prompt as shown, then clears the dialog flag in the view state.
 */
package com.rennonix.concourse.ui

internal suspend fun ConcourseViewModel.hideRatePromptDialog() {
    ratePromptManager.markRatePromptShown()
    updateState { copy(showRatePromptDialog = false) }
}
