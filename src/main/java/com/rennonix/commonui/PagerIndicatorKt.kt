/*
 * Shows a horizontally swiping pager with a centered row of dots that marks the current page.
 * PagerWithIndicator holds the pager state and renders the caller's page content. It then passes
 * state.currentPage and the same count to PageIndicatorDots, so the dots recompose as the user
 * swipes. The default colors come from LocalAppColors, and the unselected default is unwrapped
 * with .value.
 */
package com.rennonix.commonui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerWithIndicator(
    count: Int,
    modifier: Modifier = Modifier,
    selectedPageIndicatorColor: Color = LocalAppColors.current.pageIndicatorSelected,
    unselectedPageIndicatorColor: Color = LocalAppColors.current.pageIndicatorUnselected.value,
    content: @Composable PagerScope.(page: Int) -> Unit,
) {
    // The state is remembered, so the current page survives recomposition.
    val state = rememberPagerState(pageCount = { count })
    HorizontalPager(
        state = state,
        modifier = modifier,
        pageContent = content,
    )
    // The dots are emitted as a sibling after the pager with no wrapping layout here, so where
    // they appear depends on the parent the caller places this in.
    PageIndicatorDots(
        selected = state.currentPage,
        count = count,
        selectedPageIndicatorColor = selectedPageIndicatorColor,
        unselectedPageIndicatorColor = unselectedPageIndicatorColor,
    )
}

@Composable
fun PageIndicatorDots(
    selected: Int,
    count: Int,
    selectedPageIndicatorColor: Color,
    unselectedPageIndicatorColor: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When count is 0, nothing is drawn. A selected index outside 0 until count leaves every
        // dot in the unselected style.
        for (i in 0 until count) {
            // The selected dot is 8dp and the others are 6dp. The row centers them vertically, so
            // the size difference does not misalign them.
            if (i == selected) {
                Box(
                    Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(selectedPageIndicatorColor),
                )
            } else {
                Box(
                    Modifier
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(unselectedPageIndicatorColor),
                )
            }
            // Spacers go only between dots. For example, count 3 gives two 4dp gaps and none after
            // the last dot.
            if (i != count - 1) Spacer(Modifier.width(4.dp))
        }
    }
}
