/*
 * Supplies the home navigation exit transition, in which the outgoing screen fades out while
 * sliding toward the container's start edge.
 */
package com.rennonix.home.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object HomeExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The plus operator combines both animations so that they run together.
        return fadeOut() + scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
    }
}
