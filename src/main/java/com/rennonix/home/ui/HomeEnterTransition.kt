/*
 * Supplies the home navigation enter transition as a reusable function object, in which the
 * incoming screen fades in while sliding in from the container's start edge.
 */
package com.rennonix.home.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

object HomeEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The plus operator combines both animations so that they run together.
        return fadeIn() + scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
    }
}
