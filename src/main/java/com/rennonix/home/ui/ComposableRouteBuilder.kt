/*
 * Supplies a navigation enter transition as a reusable function object, sliding the incoming
 * back-stack entry's content in toward the start edge; INSTANCE is a shared, stateless copy.
 */
package com.rennonix.home.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

class ComposableRouteBuilder : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return composable.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
    }

    companion object {
        val INSTANCE = ComposableRouteBuilder()
    }
}
