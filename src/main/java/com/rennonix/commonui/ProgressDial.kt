/*
 * Draws a circular progress indicator on the colorSlot14 background: with no progress it shows a
 * Spinner, otherwise the percentage as text under an arc that animates clockwise from the top
 * toward the given fraction.
 */
package com.rennonix.commonui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun ProgressDial(
    modifier: Modifier = Modifier,
    progress: Float? = null,
    textColor: Color = LocalColors.current.colorSlot1,
    arcColor: Color = LocalColors.current.colorSlot1,
    arcWidth: Float = 4f,
    fontSize: TextUnit = 10.sp
) {
    Box(
        modifier
            .background(LocalColors.current.colorSlot14),
        contentAlignment = Alignment.Center
    ) {
        if (progress == null) {
            Spinner(arcWidth = arcWidth, arcColor = arcColor, modifier = modifier)
        } else {
            // Truncates rather than rounds: 0.426 shows "42", 0.999 shows "99".
            Text(
                text = (progress * 100).toInt().toString(),
                color = textColor,
                fontSize = fontSize
            )
            // Kept across progress changes so each new value animates from the last one; entering
            // the null branch drops it, so it restarts at 0.
            val progressAnimation = remember { Animatable(0f) }
            // Keyed on progress, so a new value cancels the running animation; 0.5 targets a
            // 180-degree sweep.
            LaunchedEffect(progress) { progressAnimation.animateTo(progress * 360f) }
            Canvas(modifier = modifier) {
                drawArc(
                    color = arcColor,
                    startAngle = -90f,
                    sweepAngle = progressAnimation.value,
                    style = Stroke(width = arcWidth, cap = StrokeCap.Round),
                    useCenter = false
                )
            }
        }
    }
}
