/*
 * Draws an endlessly rotating 270-degree arc as a loading indicator: an infinite transition
 * animates the start angle, and the Canvas redraws the arc at each new angle.
 */
package com.rennonix.commonui

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke

@Composable
fun Spinner(
    arcColor: Color = LocalColors.current.colorSlot1,
    arcWidth: Float = 10f,
    modifier: Modifier
) {
    val infiniteTransition = rememberInfiniteTransition()

    // Angles run in degrees clockwise from 3 o'clock, so -90 is 12 o'clock; the 360-degree run
    // ends where it began, so the default Restart at each cycle causes no visible jump.
    val startAngle by infiniteTransition.animateFloat(
        initialValue = -90f,
        targetValue = 270f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                // One full turn, 360 degrees, every second.
                durationMillis = 1000
            }
        )
    )

    Canvas(
        modifier = modifier,
        onDraw = {
            drawArc(
                color = arcColor,
                startAngle = startAngle,
                sweepAngle = 270f,
                useCenter = false,
                style = Stroke(width = arcWidth, cap = StrokeCap.Round)
            )
        }
    )
}
