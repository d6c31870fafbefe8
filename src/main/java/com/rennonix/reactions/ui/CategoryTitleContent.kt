/*
 * Shows a category tab's title as its icon text from categoryIcons, at an adjusted 15sp size.
 */
package com.rennonix.reactions.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.rennonix.app.ui.adjustedFontSize

// Category tab title content
@Composable
fun CategoryTitleContent(category: String) {
    // Falls back to a fixed glyph when the category has no icon entry.
    Text(
        categoryIcons[category] ?: "\u0aba",
        fontSize = adjustedFontSize(15.sp)
    )
}
