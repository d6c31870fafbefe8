/*
 * Draws placeholder layouts for the video list. The list, grid and header entries each wrap a
 * skeleton in Pulse, which hands them an alpha value. That alpha tints the theme's slot5_1 colour,
 * and every block in a skeleton is painted with that one tinted colour. VideoCardSkeleton draws
 * both card sizes, switching dimensions and extra bars on its fullSize flag, and the two named
 * wrappers only fix that flag. In light theme the same colour also draws a 1dp card border.
 */
package com.rennonix.videoslist

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.Pulse
import com.rennonix.videoslist.SkeletonCardContent

/**
 * A full-size card placeholder followed by a 16dp gap, both inside one Pulse block so they share
 * the same alpha.
 */
@Composable
fun ShimmerListItem() {
    Pulse { alpha ->
        VideoCardSkeletonFullSize(alpha)
        Spacer(modifier = Modifier.size(16.dp))
    }
}

/**
 * Compact variant of ShimmerListItem: a 225dp-wide card plus the same 16dp gap.
 */
@Composable
fun ShimmerGridItem() {
    Pulse { alpha ->
        VideoCardSkeletonCompact(alpha)
        Spacer(modifier = Modifier.size(16.dp))

    }
}

/**
 * Header placeholder: a single small bar with no trailing spacer.
 */
@Composable
fun ShimmerHeader() {
    Pulse { alpha ->
        SmallSkeletonBar(alpha)
    }
}

/**
 * With fullSize true, the card spans its parent with a 240dp-tall image block, a 32dp avatar, 13dp
 * lines and a wide bottom bar. With false, it is 225dp wide with a 225x142dp image, a title bar
 * above the avatar row, a 24dp avatar and 11dp lines.
 */
@Composable
fun VideoCardSkeleton(alpha: Float, fullSize: Boolean) {
    // copy replaces only the alpha, so for example alpha 0.3 gives slot5_1's hue at 30% opacity.
    val skeletonSlot = LocalColors.current.slot5_1.copy(alpha = alpha)
    // No border in dark theme
    val borderColour = skeletonSlot.takeIf { !isSystemInDarkTheme() }
    // A null colour yields a null border, which the Card draws as no border.
    val border = borderColour?.let { BorderStroke(1.dp, it) }

    Card(
        shape = RoundedCornerShape(10.dp),
        border = border
    ) {
        Column(
            modifier = if (fullSize) {
                // No width limit here, so the image Box's fillMaxWidth stretches the card across
                // the parent.
                Modifier
            } else {
                Modifier.width(225.dp)

            }

        ) {
            Box(
                modifier = if (fullSize) {
                    Modifier
                        .height(240.dp)
                        .fillMaxWidth()
                        .background(skeletonSlot, RectangleShape)
                } else {
                    Modifier
                        .size(225.dp, 142.dp)
                        .background(skeletonSlot, RectangleShape)

                },
            )
            Spacer(modifier = Modifier.height(16.dp))

            Column(
                modifier = Modifier.padding(horizontal = 16.dp)

            ) {
                // Compact cards put a title bar above the avatar row, while full-size cards put
                // their wide bar below it instead.
                if (!fullSize) {
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth(0.95f)
                            .clip(RoundedCornerShape(6.dp))
                            .background(skeletonSlot, RectangleShape)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // clip comes before background, so the rectangle fill is cut to a circle.
                    Box(
                        modifier = Modifier
                            .size(if (fullSize) 32.dp else 24.dp)
                            .clip(CircleShape)
                            .background(skeletonSlot, RectangleShape)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Both text lines share this height and differ only in width, at 60% and 40%.
                    val lineHeight = if (fullSize) 13.dp else 11.dp
                    // weight(1f) gives this column the Row width left after the avatar and spacer,
                    // so the fractions apply to that remainder. For a compact card, 225 - 32
                    // padding - 24 avatar - 8 spacer = 161dp, which makes the lines about 96.6dp
                    // and 64.4dp wide.
                    Column(
                        modifier = Modifier.weight(1f)

                    ) {
                        Box(
                            modifier = Modifier
                                .height(lineHeight)
                                .fillMaxWidth(0.6f)
                                .clip(RoundedCornerShape(5.dp))
                                .background(skeletonSlot, RectangleShape)
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        Box(
                            modifier = Modifier
                                .height(lineHeight)
                                .fillMaxWidth(0.4f)
                                .clip(RoundedCornerShape(5.dp))
                                .background(skeletonSlot, RectangleShape)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))

                // Only full-size cards get this bottom bar and its 16dp bottom gap; compact cards
                // end at the 12dp spacer above.
                if (fullSize) {
                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .fillMaxWidth(0.95f)
                            .clip(RoundedCornerShape(6.dp))
                            .background(skeletonSlot, RectangleShape)
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                }
            }
        }
    }
}

/**
 * Uses the same alpha tint and light-theme-only border as VideoCardSkeleton, but on a card filled
 * with the theme's cardBackground colour. The inner layout comes from SkeletonCardContent, which
 * receives the tinted colour.
 */
@Composable
fun SmallSkeletonBar(alpha: Float) {
    val skeletonSlot = LocalColors.current.slot5_1.copy(alpha = alpha)
    // No border in dark theme
    val borderColour = skeletonSlot.takeIf { !isSystemInDarkTheme() }
    val border = borderColour?.let { BorderStroke(1.dp, it) }

    Card(
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = LocalColors.current.cardBackground),
        border = border

    ) {
        SkeletonCardContent(skeletonSlot)
    }
}

/**
 * Fixed-flag wrapper, so callers don't pass the Boolean themselves.
 */
@Composable
fun VideoCardSkeletonFullSize(alpha: Float) {
    VideoCardSkeleton(alpha, true)
}

@Composable
fun VideoCardSkeletonCompact(alpha: Float) {
    VideoCardSkeleton(alpha, false)
}
