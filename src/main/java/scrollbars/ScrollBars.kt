package scrollbars

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The scroll position a [withScrollBars] container scrolls by and draws its bar from. */
@Stable
class ScrollBarsState(val scrollState: ScrollState)

@Composable
fun rememberScrollBarsState(): ScrollBarsState {
    val scrollState = rememberScrollState()
    return remember(scrollState) { ScrollBarsState(scrollState) }
}

/**
 * Makes the content scroll vertically and draws a thin bar at the right edge showing which part of
 * the content is in view. No bar is drawn while all the content fits.
 */
fun Modifier.withScrollBars(
    state: ScrollBarsState,
    color: Color = Color.Gray.copy(alpha = 0.5f),
    width: Dp = 4.dp,
): Modifier = this
    .drawWithContent {
        drawContent()
        val scroll = state.scrollState
        val max = scroll.maxValue
        if (max <= 0 || max == Int.MAX_VALUE) return@drawWithContent
        val viewport = size.height
        val barHeight = viewport * viewport / (viewport + max)
        val barTop = (viewport - barHeight) * scroll.value / max
        val barWidth = width.toPx()
        drawRoundRect(
            color = color,
            topLeft = Offset(size.width - barWidth, barTop),
            size = Size(barWidth, barHeight),
            cornerRadius = CornerRadius(barWidth / 2, barWidth / 2),
        )
    }
    .verticalScroll(state.scrollState)
