/*
 * Wraps a NavController as a (NavOptions) -> Unit that delegates to navigateToLogin and passes the
 * options through unchanged.
 */
package com.rennonix.app.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.rennonix.login.ui.navigateToLogin

class LoginNavigationRoute(private val navController: NavController) :
    (NavOptions) -> Unit {

  override operator fun invoke(navOptions: NavOptions) {
    navController.navigateToLogin(navOptions)
  }
}
