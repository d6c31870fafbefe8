/*
 * Supplies a navigation exit transition that slides the outgoing destination out of its container.
 */
package com.rennonix.home.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

object ComposableAnimationLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Start follows layout direction, so the slide goes left in left-to-right layouts and
        // right in right-to-left ones.
        return scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
    }
}
