/*
 * Immutable Mavericks screen state, changed by copying. By default recording is allowed, every
 * banner, dialog and the tour are hidden, and there is no snackbar text.
 */
package com.rennonix.concourse.ui

import com.airbnb.mvrx.MavericksState

data class ConcourseViewState(
    val canRecord: Boolean = true,
    val showViewOnlyBanner: Boolean = false,
    val showPermissionsDeniedBanner: Boolean = false,
    val showRatePromptDialog: Boolean = false,
    val showGuidedTour: Boolean = false,
    val isRecordingInProgress: Boolean = false,
    val snackbarMessage: String? = null
) : MavericksState
