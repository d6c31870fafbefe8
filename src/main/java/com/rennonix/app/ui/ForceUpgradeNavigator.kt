/*
 * Opens force_upgrade and pops the back stack up to and including the graph's start destination,
 * so no earlier destination stays beneath it.
 */
package com.rennonix.app.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptions

class ForceUpgradeNavigator(private val navController: NavController) :
    () -> Unit {

  override operator fun invoke() {
    navController.navigate(
        "force_upgrade",
        NavOptions.Builder()
            .setPopUpTo(navController.graph.startDestinationId, true)
            .build()
    )
  }
}
