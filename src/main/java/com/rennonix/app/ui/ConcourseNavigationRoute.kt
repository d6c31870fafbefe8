package com.rennonix.app.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.rennonix.concourse.ConcourseNavigator

class ConcourseNavigationRoute(private val navController: NavController) :
    (NavOptions) -> Unit {

  override fun invoke(navOptions: NavOptions) {
    // Delegates to ConcourseNavigator and passes the caller's NavOptions through unchanged.
    ConcourseNavigator.navigateToConcourse(navController, navOptions = navOptions)
  }
}
