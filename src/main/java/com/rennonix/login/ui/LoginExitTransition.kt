/*
 * An exit-transition function for login navigation that ignores its scope and always returns
 * ExitTransition.None, so content leaves without animation.
 */
package com.rennonix.login.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition

internal object LoginExitTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition = ExitTransition.None
}
