package com.rennonix.app.ui

import androidx.navigation.NavHostController

/**
 * The returned lambda captures navController and pops its back stack each time it runs.
 */
fun NavigateUpReference(navController: NavHostController): () -> Unit {
    return { navController.popBackStack() }
}
