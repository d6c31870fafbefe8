package com.rennonix.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A font size that keeps its drawn size whatever the system font scale is (for fixed-size cells). */
@Composable
fun adjustedFontSize(size: TextUnit): TextUnit {
    val fontScale = LocalDensity.current.fontScale
    return (size.value / fontScale).sp
}

@Composable
@JvmName("adjustedFontSizeOf")
fun TextUnit.adjustedFontSize(): TextUnit = adjustedFontSize(this)
