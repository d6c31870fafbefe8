/*
 * Draws a loading placeholder shaped like the close bar: a circle followed by three rounded bars
 * of differing widths on a 90dp background. CloseBar hands CloseBarPlaceholder to Pulse, and
 * CloseBarPlaceholder applies whatever alpha Pulse passes in to every placeholder shape. Only the
 * placeholder shapes take the alpha, while the background color stays fully as supplied by
 * LocalColors.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.Pulse

@Composable
internal fun CloseBar() {
    // The lambda receives the alpha from Pulse, so how the placeholder tint changes over time
    // depends on Pulse alone; CloseBarPlaceholder only draws one frame for a given value.
    Pulse { alpha -> CloseBarPlaceholder(alpha) }
}

/**
 * Placeholder layout whose shapes are tinted with the given [alpha].
 */
@Composable
internal fun CloseBarPlaceholder(alpha: Float) {
    // Computed once so the circle and all three bars share exactly the same tinted color; the
    // caller's alpha replaces the slot color's own alpha rather than multiplying it.
    val placeholderColor = LocalColors.current.colorSlot51.copy(alpha = alpha)
    Box(
        modifier = Modifier
            .height(90.dp)
            .fillMaxWidth()
            .background(color = LocalColors.current.colorSlot13, shape = RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The matching spacer after the row gives equal 16dp space above and below the shapes
            // inside the bar.
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(start = 8.dp)
            ) {
                // The clip runs before the background, so the rectangular fill is cut to a 32dp
                // circle; the RectangleShape passed to background does not decide the visible
                // shape.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(
                            color = placeholderColor,
                            shape = RectangleShape
                        )
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The weight lets the text column take the row width left after the 8dp start
                // padding, the 32dp circle and the 8dp gap.
                Column(modifier = Modifier.weight(1f)) {
                    // As with the circle, the 5dp rounded clip shapes the rectangular fill, giving
                    // each bar rounded corners.
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .width(299.dp)
                            .clip(RoundedCornerShape(5.dp))
                            .background(
                                color = placeholderColor,
                                shape = RectangleShape
                            )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .width(141.dp)
                            .clip(RoundedCornerShape(5.dp))
                            .background(
                                color = placeholderColor,
                                shape = RectangleShape
                            )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .width(181.dp)
                            .fillMaxWidth(1.toFloat())
                            .clip(RoundedCornerShape(5.dp))
                            .background(
                                color = placeholderColor,
                                shape = RectangleShape
                            )
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
