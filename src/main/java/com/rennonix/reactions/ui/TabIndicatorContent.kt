/*
 * Draws the category tab indicator by passing the tab positions, selected index and orientation
 * unchanged to CategoryTab.
 */
package com.rennonix.reactions.ui

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

// Category tabs indicator content
@Composable
fun TabIndicatorContent(tabPositions: List<TabPosition>, selectedTabIndex: Int, isLandscape: Boolean) {
    CategoryTab(tabPositions = tabPositions, selectedTabIndex = selectedTabIndex, isLandscape = isLandscape)
}
