package com.rennonix.home.ui

import androidx.compose.animation.q_2

/**
 * A stateless singleton, so one shared instance serves every caller that needs this function type.
 */
object ComposableAnimationLambda : (q_2) -> Any? {
    override fun invoke(scope: q_2): Any? {
        return q_2.a(scope)
    }
}
