/*
 * Holds composable lambdas for the home screen: an empty-state slot and a section loading
 * placeholder that draws a 16dp bar at 60% width, then a 24dp gap, a shimmer grid item and another
 * 24dp gap.
 */
package com.rennonix.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.rennonix.commonui.LocalAppColors
import com.rennonix.videoslist.ShimmerGridItem

/**
 * The lambdas are object properties, so each is created once and the same instance is reused
 * wherever it is passed.
 */
internal object HomeComposables {
    /**
     * Has an empty body, so using it as a slot renders nothing.
     */
    val emptyStateContent: @Composable () -> Unit = {}

    // Loading placeholder for a section; the argument is the alpha applied to the placeholder color
    val sectionSpacingContent: @Composable (Float) -> Unit = { alpha ->
        Box(
            Modifier.height(16.dp)
                .fillMaxWidth(0.6f)
                .clip(RoundedCornerShape(5))
                .background(LocalAppColors.current.placeholder.copy(alpha = alpha))
        )
        Spacer(Modifier.height(24.dp))
        ShimmerGridItem()
        Spacer(Modifier.height(24.dp))
    }
}
