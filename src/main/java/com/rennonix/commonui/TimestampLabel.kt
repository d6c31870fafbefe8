/*
 * Draws a small rounded label with a second count formatted by DurationFormatter, clickable only
 * when a handler is given.
 */
package com.rennonix.commonui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.rennonix.i18n.DurationFormatter

@Composable
fun TimestampLabel(timestampInSecs: Int, onClick: (() -> Unit)? = null) {
    val colors = LocalColors.current
    // Clipping to CircleShape comes before the background, so the rectangular fill is cut to a
    // pill shape.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(color = colors.timestampBackground, shape = RectangleShape)
            .clickable(onClick != null, onClick = { onClick?.invoke() }),
        contentAlignment = Alignment.TopStart
    ) {
        // The child's align overrides the box's TopStart, centring the text; the 6dp by 1dp
        // padding sets the pill's size around 12sp text.
        Text(
            text = DurationFormatter.formatSeconds(timestampInSecs),
            modifier = Modifier
                .padding(horizontal = 6.dp, vertical = 1.dp)
                .align(Alignment.Center),
            color = colors.timestampText,
            fontSize = 12.sp,
        )
    }
}
