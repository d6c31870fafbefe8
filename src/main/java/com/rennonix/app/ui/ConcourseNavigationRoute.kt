package com.rennonix.app.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.rennonix.concourse.navigateToConcourse

class ConcourseNavigationRoute(private val navController: NavController) :
    (NavOptions) -> Unit {

  override fun invoke(navOptions: NavOptions) {
    // Opens the concourse on its default tab and passes the caller's NavOptions through unchanged.
    navController.navigateToConcourse(navOptions = navOptions)
  }
}
