/*
 * Navigates to the segmentation route using the given nav options.
 */
package com.rennonix.onboarding.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptions

public fun NavController.navigateToSegmentation(navOptions: NavOptions): Unit {
  // This string must match the route the destination is registered under.
  navigate("segmentation", navOptions)
}
