/*
 * Holds the auth processing screen state: three navigation flags that start false, and an optional
 * alert that stays null while none is shown.
 */
package com.rennonix.login.ui

import com.airbnb.mvrx.MavericksState
import com.rennonix.commonui.AlertInfo

data class AuthProcessingViewState(
    val navigateToConcourse: Boolean = false,
    val navigateToSegmentationSurvey: Boolean = false,
    val navigateToLoginGraph: Boolean = false,
    val alertViewState: AlertInfo? = null,
) : MavericksState
