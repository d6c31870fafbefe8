package com.rennonix.app.ui

import androidx.navigation.NavHostController

/**
 * Same body as NavigateUpReference: each call pops navController's back stack.
 */
fun NavigateBackReference(navController: NavHostController): () -> Unit {
    return { navController.popBackStack() }
}
