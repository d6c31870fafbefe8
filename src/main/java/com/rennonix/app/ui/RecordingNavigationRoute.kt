/*
 * Wraps a NavController as a (NavOptions) -> Unit that delegates to navigateToRecording and
 * forwards the options unchanged.
 */
package com.rennonix.app.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.rennonix.recording.ui.navigateToRecording

class RecordingNavigationRoute(private val navController: NavController) :
    (NavOptions) -> Unit {

  override fun invoke(navOptions: NavOptions) {
    navController.navigateToRecording(navOptions = navOptions)
  }
}
