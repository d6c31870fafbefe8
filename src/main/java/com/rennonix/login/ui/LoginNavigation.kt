/*
 * Navigates to the "login" route with the given navigation options.
 */
package com.rennonix.login.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptions

fun NavController.navigateToLogin(navOptions: NavOptions) = navigate("login", navOptions)
