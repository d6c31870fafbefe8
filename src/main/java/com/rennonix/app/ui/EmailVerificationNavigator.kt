/*
 * Wraps a NavController as a function that opens the email-verification route with the caller's
 * NavOptions.
 */
package com.rennonix.app.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptions

class EmailVerificationNavigator(private val navController: NavController) :
    (NavOptions) -> Unit {

  override fun invoke(navOptions: NavOptions) {
    navController.navigate("email-verification", navOptions)
  }
}
