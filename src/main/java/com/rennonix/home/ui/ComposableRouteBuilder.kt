package com.rennonix.home.ui

class ComposableRouteBuilder : (androidx.compose.animation.q_2) -> Any? {
    override fun invoke(composable: androidx.compose.animation.q_2): Any? {
        return androidx.compose.animation.q_2.c(composable)
    }

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    companion object {
        val INSTANCE = ComposableRouteBuilder()
    }
}
