package com.rennonix.app.ui

import androidx.navigation.NavController
import androidx.navigation.h0_2
import com.rennonix.login.ui.navigateToLogin

/**
 * Captures navController so callers pass only the builder to navigateToLogin.
 */
fun LoginNavGraphReference(navController: NavController): (h0_2) -> Unit {
    return { builder -> navigateToLogin(navController, builder) }
}
