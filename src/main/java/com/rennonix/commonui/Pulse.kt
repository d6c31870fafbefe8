/*
 * Gives its content an opacity value that fades linearly between 0.5 and 1 and back forever,
 * leaving callers to apply it however they draw.
 */
package com.rennonix.commonui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

@Composable
internal fun Pulse(content: @Composable (alpha: Float) -> Unit) {
    val infiniteTransition = rememberInfiniteTransition()
    // Each 800 ms tween runs one way and Reverse plays it back, so one full pulse from 0.5 to 1
    // and back to 0.5 takes 1600 ms.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.5f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    content(alpha)
}
