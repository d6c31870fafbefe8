package com.rennonix.app.ui

import androidx.navigation.NavHostController

fun NavigateToMyLoomsAction(navController: NavHostController): () -> Unit {
    return {
        // The flag is set before the pop, while this entry is still the previous one; it is skipped
        // when there is none.
        navController.previousBackStackEntry?.savedStateHandle?.set("NAVIGATE_TO_MY_LOOMS_RETURN_KEY", true)
        navController.popBackStack()
    }
}
