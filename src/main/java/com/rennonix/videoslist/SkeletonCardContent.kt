/*
 * Draws a placeholder card body: two rounded bars in the given color, stacked at the top left,
 * standing in for two lines of text.
 */
package com.rennonix.videoslist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Suppress("NestedBlockDepth")
@Composable
internal fun ColumnScope.SkeletonCardContent(skeletonColor: Color) {
    // Height is set before padding, so the 16dp padding sits inside the 81dp and leaves 49dp; the
    // bars use 16 + 11 + 16 = 43dp, so 6dp stays empty below them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(81.dp)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Clip comes before background so the fill gets 4dp rounded corners; this bar spans 80% of
        // the width and the second spans 40%.
        Box(
            Modifier
                .height(16.dp)
                .fillMaxWidth(0.8f)
                .clip(RoundedCornerShape(4.dp))
                .background(skeletonColor),
        )
        Spacer(Modifier.height(11.dp))

        Box(
            Modifier
                .height(16.dp)
                .fillMaxWidth(0.4f)
                .clip(RoundedCornerShape(4.dp))
                .background(skeletonColor),
        )
    }
}
