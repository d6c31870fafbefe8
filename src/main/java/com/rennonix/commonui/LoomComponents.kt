/*
 * Provides the app's shared Compose building blocks: thin wrappers that forward to top bar, alert,
 * bottom sheet and pager composables under app names, plus a shimmer background and two drawn
 * record-control marks. The wrappers pass parameters through and add only defaults. The shimmer
 * reads the colour local, so its base colour comes from the scheme provided by LoomTheme. Both
 * Canvas marks scale to the smaller side of their bounds.
 */
package com.rennonix.commonui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

/** The app's top bar: [title] at the start, [endContent] at the end. */
@Composable
fun LoomTopAppBar(
    modifier: Modifier = Modifier,
    title: String,
    endContent: @Composable RowScope.() -> Unit = {},
) {
    TitleBar(modifier = modifier, title = title, iconsSection = endContent)
}

/** A one-button alert with a title and a message from string resources. */
@Composable
fun LoomAlertDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    onDismiss: () -> Unit,
) {
    showModalAlert(title = title, message = message, onDismiss = onDismiss)
}

/** The app's modal bottom sheet (see [ModalBottomSheet]). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoomModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    content: @Composable ColumnScope.() -> Unit,
) {
    // When sheetState is omitted, the state is remembered at this call site, so a caller that
    // needs to hide the sheet from code must pass its own.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        dragHandle = dragHandle,
        content = content,
    )
}

/** A pager of [size] pages with dots under it. */
@Composable
fun Carousel(
    size: Int,
    modifier: Modifier = Modifier,
    content: @Composable PagerScope.(page: Int) -> Unit,
) {
    PagerWithIndicator(count = size, modifier = modifier, content = content)
}

/** Draws [content] under a light band that sweeps across it, for placeholders that are loading. */
@Composable
fun ShimmerContainer(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // The transition runs as long as this composable stays composed. It restarts from 0 every 1200
    // ms at linear speed, so the band moves at a constant rate.
    val transition = rememberInfiniteTransition(label = "shimmer")
    val progress = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmerProgress",
    )
    // Both ends of the gradient use colorSlot13 of the provided scheme at 60% alpha, with white at
    // 60% alpha in the middle.
    val base = LocalColors.current.colorSlot13
    // The gradient spans 1000 px and slides 2000 px per cycle. At progress 0 it runs from x =
    // -1000 to 0, at 0.5 from 0 to 1000, and at 1 from 1000 to 2000. Beyond its ends the default
    // clamp mode repeats the base colour.
    val brush = Brush.linearGradient(
        colors = listOf(base.copy(alpha = 0.6f), Color.White.copy(alpha = 0.6f), base.copy(alpha = 0.6f)),
        start = Offset(progress.value * 2000f - 1000f, 0f),
        end = Offset(progress.value * 2000f, 0f),
    )
    // background draws behind content, so the band shows only where content leaves it uncovered.
    Box(modifier = modifier.background(brush), content = content)
}

/** A stop mark: a ring with a rounded square inside. */
@Composable
fun LoomStopCircle(modifier: Modifier = Modifier, tint: Color) {
    Canvas(modifier = modifier) {
        // For a 48 px box, the ring is 4 px wide with a 22 px radius, so its outer edge sits at 24
        // and stays inside the bounds. The square is 19.2 px with 3.2 px corners, centred.
        val ringWidth = size.minDimension / 12f
        drawCircle(color = tint, radius = size.minDimension / 2f - ringWidth / 2f, style = Stroke(width = ringWidth))
        val side = size.minDimension * 0.4f
        drawRoundRect(
            color = tint,
            topLeft = Offset(center.x - side / 2f, center.y - side / 2f),
            size = Size(side, side),
            cornerRadius = CornerRadius(side / 6f),
        )
    }
}

/** A start mark: a ring with a filled circle inside. */
@Composable
fun LoomStartCircle(modifier: Modifier = Modifier, tint: Color) {
    Canvas(modifier = modifier) {
        val ringWidth = size.minDimension / 12f
        drawCircle(color = tint, radius = size.minDimension / 2f - ringWidth / 2f, style = Stroke(width = ringWidth))
        // The inner disc radius is 0.3 of the smaller side, 14.4 px for a 48 px box, which leaves
        // a gap inside the ring's inner edge at 20 px.
        drawCircle(color = tint, radius = size.minDimension * 0.3f)
    }
}

/** The back arrow of the app's top bars. */
@Composable
fun BackArrowIcon(modifier: Modifier = Modifier) {
    // Fully qualified because this file's own Icon takes the bare name. The material Icon tints
    // with the current content colour, and the auto-mirrored arrow flips in right-to-left layouts.
    androidx.compose.material3.Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.back),
        modifier = modifier,
    )
}

/** An icon drawn from a drawable resource, in its own colours. */
@Composable
fun Icon(@DrawableRes id: Int, contentDescription: String?, modifier: Modifier = Modifier) {
    // Uses Image rather than a Material Icon, so no tint is applied.
    androidx.compose.foundation.Image(
        painter = painterResource(id),
        contentDescription = contentDescription,
        modifier = modifier,
    )
}
