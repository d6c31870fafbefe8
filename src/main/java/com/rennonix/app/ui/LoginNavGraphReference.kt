package com.rennonix.app.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.rennonix.login.ui.navigateToLogin

/**
 * Captures navController so callers pass only the nav options to navigateToLogin.
 */
fun LoginNavGraphReference(navController: NavController): (NavOptions) -> Unit {
    return { navOptions -> navController.navigateToLogin(navOptions) }
}
