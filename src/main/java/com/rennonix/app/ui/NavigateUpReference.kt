package com.rennonix.app.ui

import androidx.navigation.NavHostController

/**
 * The returned lambda captures navController and calls r each time it runs.
 */
fun NavigateUpReference(navController: NavHostController): () -> Unit {
    return { navController.r() }
}
