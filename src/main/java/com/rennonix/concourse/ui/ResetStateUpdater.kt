/*
 * A state reducer that returns a copy of the state with showPermissionsDeniedBanner set to true.
 */
package com.rennonix.concourse.ui

object ResetStateUpdater : (ConcourseViewState) -> ConcourseViewState {
    override fun invoke(state: ConcourseViewState) = state.copy(showPermissionsDeniedBanner = true)
}
