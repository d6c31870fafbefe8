/*
 * Wraps a NavController as a (NavOptions) -> Unit that opens the destination of
 * navigateToSegmentation and forwards the options unchanged.
 */
package com.rennonix.app.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.rennonix.onboarding.ui.navigateToSegmentation

class OnboardingNavigationRoute(private val navController: NavController) :
    (NavOptions) -> Unit {

  override fun invoke(navOptions: NavOptions) {
    navController.navigateToSegmentation(navOptions)
  }
}
