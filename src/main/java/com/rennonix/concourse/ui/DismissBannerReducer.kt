package com.rennonix.concourse.ui

/**
 * Reducer for setState; hides only the view-only banner, keeping other fields.
 */
val DISMISS_BANNER: ConcourseViewState.() -> ConcourseViewState = {
    copy(
        showViewOnlyBanner = false
    )
}
