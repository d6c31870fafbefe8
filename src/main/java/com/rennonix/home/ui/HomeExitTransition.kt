package com.rennonix.home.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut

private object HomeExitTransition : (AnimatedContentScope<*>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentScope<*>): ExitTransition {
        // + merges the fade-out with the transition built from scope, so both run together.
        return fadeOut() + AnimatedContentScope.a(scope)
    }
}
