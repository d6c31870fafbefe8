package com.rennonix.concourse.ui

/**
 * Reducer for setState; clears only the snackbar message.
 */
val CLEAR_MESSAGE: ConcourseViewState.() -> ConcourseViewState = {
    copy(
        snackbarMessage = null
    )
}
