package com.rennonix.home.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn

private object HomeEnterTransition : (AnimatedContentScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentScope<*>): EnterTransition {
        // + merges the fade-in with the transition built from scope, so both run together.
        return fadeIn() + AnimatedContentScope.c(scope)
    }
}
