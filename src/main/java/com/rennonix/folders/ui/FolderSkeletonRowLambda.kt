/*
 * Draws a loading skeleton in which every block uses one color: the theme's skeleton color with
 * its alpha replaced by the caller's shimmer value. The first row holds a 24dp circle and a bar
 * filling 60% of the remaining width. Below it come a taller bar at 40% width and a final bar at
 * 60% width, with 8dp gaps between the three.
 */
package com.rennonix.folders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.rennonix.commonui.LocalLoomColors

/**
 * Skeleton placeholder drawn with the theme's skeleton color at the given shimmer alpha.
 */
class FolderSkeletonRowLambda(private val modifier: Modifier) {
    @Composable
    operator fun invoke(shimmerValue: Float) {
        // copy keeps the color channels and swaps only the alpha, so a shimmerValue of 0.5 draws
        // every block at half opacity.
        val color = LocalLoomColors.current.skeleton.copy(alpha = shimmerValue)
        Column(
            modifier = modifier,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Clipping before the background makes the rectangular fill show as a circle;
                // reversing the order would paint an unclipped square.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(color, RectangleShape),
                )
                Spacer(
                    modifier = Modifier.width(8.dp),
                )
                // Weight 1 with fill gives this column all the width left after the 24dp circle
                // and 8dp spacer, so the inner 0.6 fraction applies to that remainder.
                Column(
                    modifier = Modifier
                        .weight(
                            weight = 1f,
                            fill = true,
                        ),
                ) {
                    Box(
                        modifier = Modifier
                            .height(14.dp)
                            .fillMaxWidth(0.6f)
                            .clip(RoundedCornerShape(5.dp))
                            .background(color, RectangleShape),
                    )
                }
            }
            Spacer(
                modifier = Modifier.height(8.dp),
            )
            // These width fractions apply to the outer column's width, which comes from the
            // caller's modifier.
            Box(
                modifier = Modifier
                    .height(22.dp)
                    .fillMaxWidth(0.4f)
                    .clip(RoundedCornerShape(5.dp))
                    .background(color, RectangleShape),
            )
            Spacer(
                modifier = Modifier.height(8.dp),
            )
            Box(
                modifier = Modifier
                    .height(14.dp)
                    .fillMaxWidth(0.6f)
                    .clip(RoundedCornerShape(5.dp))
                    .background(color, RectangleShape),
            )
        }
    }
}
