/*
 * Mavericks state holding user name, email, app version, an optional error, and restart and
 * dev-menu flags.
 */
package com.rennonix.settings

import com.airbnb.mvrx.MavericksState

data class MainSettingsViewState(
  val userDisplayName: String = "",
  val userEmail: String = "",
  val appVersion: String = "",
  val restartActivity: Boolean = false,
  val errorMessage: String? = null,
  val showDevMenu: Boolean = false
) : MavericksState
