/*
 * Provides two tab rows colored from LocalColors. PagerTabs ties a scrollable row to a PagerState:
 * the selected tab follows the current page, and the indicator slides with the pager's scroll
 * position. A separate divider is drawn below that row. TabRowWithIndicator is a fixed material3
 * row whose selection and indicator both come from the caller.
 */
package com.rennonix.commonui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.pagerTabIndicatorOffset

/**
 * Used both to inset the indicator and to work out the row's edge padding.
 */
val TabHorizontalPadding = 16.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerTabs(pagerState: PagerState, tabs: @Composable () -> Unit) {
    // Selection comes only from the pager, so the selected tab changes only when the pager's page
    // changes.
    val selectedTabIndex = pagerState.currentPage
    val colorSlots = LocalColors.current
    // Edge padding is 24dp minus 16dp, which is 8dp. The indicator is inset 16dp on each side, so
    // it is narrower than its tab slot.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        backgroundColor = colorSlots.colorSlot13,
        contentColor = colorSlots.colorSlot1,
        edgePadding = 24.dp - TabHorizontalPadding,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier.pagerTabIndicatorOffset(pagerState, tabPositions)
                    .padding(horizontal = TabHorizontalPadding)
            )
        },
        divider = {},
        tabs = tabs
    )
    // The row's own divider is turned off, and this divider is drawn below the row, shifted up 1dp
    // so it overlaps the row's bottom edge.
    TabRowDefaults.Divider(Modifier.offset(y = (-1).dp))
}

/**
 * Unlike PagerTabs, this row keeps TabRow's default divider and takes its selected index directly
 * from the caller.
 */
@Composable
fun TabRowWithIndicator(modifier: Modifier = Modifier,
                        selectedTabIndex: Int,
                        indicator: @Composable (List<TabPosition>) -> Unit,
                        tabs: @Composable () -> Unit) {
    val colorSlots = LocalColors.current
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = colorSlots.colorSlot13,
        contentColor = colorSlots.colorSlot1,
        indicator = indicator,
        tabs = tabs
    )
}
