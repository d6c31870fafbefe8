/*
 * Builds circular avatar composables: one image loaded from a URL with a placeholder fallback, a
 * version with a coloured ring, and two ways to show several together. AvatarImage does the
 * drawing for BorderedAvatar, AvatarStack and AvatarGroup. AvatarStack places ring-bordered
 * avatars inside OverlapRow, a custom layout that pulls each child left by a fixed overlap.
 * AvatarGroup picks a fixed one-, two- or three-avatar arrangement depending on which optional
 * URLs are present.
 */
package com.rennonix.commonui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.rennonix.android.R
import coil.compose.LocalImageLoader

@Composable
fun AvatarImage(
    avatarUrl: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // A null URL shows the bundled placeholder, unclipped. Any non-null URL is loaded through
        // Coil with the composition's image loader, and only that loaded image is clipped to a
        // circle.
        if (avatarUrl == null) {
            Image(
                painter = painterResource(R.drawable.ic_avatar_placeholder),
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(avatarUrl)
                        .build(),
                    imageLoader = LocalImageLoader.current
                ),
                contentDescription = contentDescription,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
            )
        }
    }
}

@Composable
fun BorderedAvatar(
    avatarUrl: String?,
    borderColor: Color,
    borderWidth: Dp,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    // The circle background comes before the padding, so it covers the full size and the inset
    // image leaves a visible ring borderWidth thick. With the order reversed, the background would
    // sit under the image and no ring would show.
    Box(
        modifier = modifier
            .background(borderColor, CircleShape)
            .padding(borderWidth),
        contentAlignment = Alignment.Center
    ) {
        AvatarImage(
            avatarUrl = avatarUrl,
            contentDescription = contentDescription,
        )
    }
}


@Composable
fun AvatarStack(
    avatarUrls: List<String>,
    avatarsSize: Dp
) {
    // The border is a tenth of the avatar size and appears on both sides. For 40.dp avatars it is
    // 4.dp, each bordered avatar is 48.dp tall, and neighbours overlap by 20.dp.
    val borderWidth = avatarsSize / 10
    val totalSize = avatarsSize + (borderWidth * 2)

    OverlapRow(
        modifier = Modifier.height(totalSize),
        overlap = avatarsSize / 2
    ) {
        // Each URL becomes one OverlapRow child in list order, so later URLs sit further right and
        // are drawn over earlier ones.
        avatarUrls.forEach { url ->
            BorderedAvatar(
                avatarUrl = url,
                borderColor = LocalLoomColors.current.avatarBorder,
                borderWidth = borderWidth,
                modifier = Modifier.heightIn(max = totalSize)
            )
        }
    }
}

@Composable
fun OverlapRow(
    modifier: Modifier = Modifier,
    overlap: Dp,
    content: @Composable () -> Unit
) {
    // The overlap is truncated to whole pixels, so all measuring and placement below uses integer
    // arithmetic.
    val overlapPx = with(LocalDensity.current) { overlap.toPx().toInt() }

    // Keyed on the pixel overlap, so the policy is rebuilt only when that value changes.
    val measurePolicy = remember(overlapPx) {
        MeasurePolicy { measurables, constraints ->
            if (measurables.isEmpty()) {
                // With no children the row takes no space at all.
                return@MeasurePolicy layout(0, 0) {}
            }

            // First pass: measure all children
            val placeables = measurables.map { measurable ->
                measurable.measure(constraints)
            }

            // Calculate dimensions
            val maxHeight = placeables.maxOf { it.height }
            // Each adjacent pair shares overlapPx. For example, three 48px children with a 20px
            // overlap give 144 - 40 = 104px.
            val totalWidth = placeables.sumOf { it.width } - overlapPx * (placeables.size - 1)

            // The width is clamped at zero in case the overlap exceeds the combined widths. Height
            // is the tallest child, and every child is top-aligned.
            layout(totalWidth.coerceAtLeast(0), maxHeight) {
                var currentX = 0

                placeables.forEach { placeable ->
                    placeable.placeRelative(x = currentX, y = 0)
                    // placeRelative mirrors these x positions in right-to-left layouts.
                    currentX += placeable.width - overlapPx
                }
            }
        }
    }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

@Composable
fun AvatarGroup(
    firstAvatar: String,
    secondAvatar: String?,
    thirdAvatar: String?,
    singleAvatarSize: Dp = 32.dp,
    multipleAvatarsSize: Dp = 24.dp,
    borderWidth: Dp = 2.dp,
    borderColor: Color
) {
    // With the defaults this is 24 + 2 * 2 = 28.dp.
    val avatarFullSize = multipleAvatarsSize + (borderWidth * 2)
    val avatarXOffset = 11.dp
    val avatarYOffset = 17.dp
    // A null second URL with a non-null third matches no branch, so nothing is drawn.
    when {
        secondAvatar == null && thirdAvatar == null -> {
            // A lone avatar is shown without a ring, at singleAvatarSize.
            AvatarImage(
                avatarUrl = firstAvatar,
                modifier = Modifier.size(singleAvatarSize),
            )
        }
        secondAvatar != null && thirdAvatar == null -> {
            // With the defaults the box is 39.dp wide and 45.dp tall.
            Box(
                modifier = Modifier.size(
                    width = avatarFullSize + avatarXOffset,
                    height = avatarFullSize + avatarYOffset
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The first avatar is plain, 24.dp, at the top-left. The second is drawn after it,
                // so its ring sits on top, shifted 11.dp right and 17.dp down.
                AvatarImage(
                    avatarUrl = firstAvatar,
                    modifier = Modifier.size(multipleAvatarsSize)
                )
                BorderedAvatar(
                    avatarUrl = secondAvatar,
                    borderColor = borderColor,
                    borderWidth = borderWidth,
                    modifier = Modifier
                        .size(avatarFullSize)
                        .offset(avatarXOffset, avatarYOffset)
                )
            }
        }
        secondAvatar != null && thirdAvatar != null -> {
            // With the defaults the box is 50.dp wide and 45.dp tall.
            Box(
                modifier = Modifier.size(
                    width = avatarFullSize + (avatarXOffset * 2),
                    height = avatarFullSize + avatarYOffset
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The first two avatars form a top row at x = 0 and x = 22.dp. The third is
                // centred below at (11.dp, 17.dp) and, being drawn last, overlaps both.
                BorderedAvatar(
                    avatarUrl = firstAvatar,
                    borderColor = borderColor,
                    borderWidth = borderWidth,
                    modifier = Modifier.size(avatarFullSize)
                )
                BorderedAvatar(
                    avatarUrl = secondAvatar,
                    borderColor = borderColor,
                    borderWidth = borderWidth,
                    modifier = Modifier
                        .size(avatarFullSize)
                        .offset(avatarXOffset * 2, 0.dp)
                )
                BorderedAvatar(
                    avatarUrl = thirdAvatar,
                    borderColor = borderColor,
                    borderWidth = borderWidth,
                    modifier = Modifier
                        .size(avatarFullSize)
                        .offset(avatarXOffset, avatarYOffset)
                )
            }
        }
    }
}
