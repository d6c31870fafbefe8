/*
 * Holds what one swipe action shows and does: a background color, a tinted drawable, a string
 * resource, and a callback for a completed swipe.
 */
package com.rennonix.commonui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

data class SwipeAction(
    val background: Color,
    @DrawableRes val icon: Int,
    val iconTint: Color,
    @StringRes val contentDescription: Int,
    val onSwipeCompleted: () -> Unit
)
