/*
 * Mavericks state for email verification: the required user email plus navigation, error, restart
 * and sent flags.
 */
package com.rennonix.login.ui

import com.airbnb.mvrx.MavericksState

data class EmailVerificationViewState(
  val navigateToSurvey: Boolean = false,
  val showErrorState: Boolean = false,
  val userEmail: String,
  val restartActivity: Boolean = false,
  val verificationEmailSent: Boolean = false
) : MavericksState
