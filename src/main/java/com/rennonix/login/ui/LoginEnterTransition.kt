/*
 * An enter-transition function for login navigation that ignores its scope and always returns
 * EnterTransition.None, so content appears without animation.
 */
package com.rennonix.login.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition

internal object LoginEnterTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition = EnterTransition.None
}
