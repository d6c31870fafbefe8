package com.rennonix.concourse.ui

/**
 * Reducer for setState; resets only the offline confirmation dialog flag.
 */
val CLEAR_MESSAGE: ConcourseState.() -> ConcourseState = {
    copy(
        showOfflineConfirmationDialog = false
    )
}
