package com.rennonix.app.ui

import androidx.navigation.NavHostController

/**
 * Same body as NavigateUpReference: each call runs r on navController.
 */
fun NavigateBackReference(navController: NavHostController): () -> Unit {
    return { navController.r() }
}
