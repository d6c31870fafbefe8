package com.rennonix.concourse.ui

/**
 * Reducer for setState; resets only showInviteToTeamDialog, keeping other fields.
 */
val DISMISS_BANNER: ConcourseState.() -> ConcourseState = {
    copy(
        showInviteToTeamDialog = false
    )
}
