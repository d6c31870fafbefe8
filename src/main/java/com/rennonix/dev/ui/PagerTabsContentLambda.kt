/*
 * Draws one Tab per DevSettingsPage entry in declaration order, so each tab's position is also its
 * pager page index. A tab shows as selected when the pager's current page equals that position,
 * and clicking it animates the pager there through PagerScrollOnClickLambda.
 */
package com.rennonix.dev.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.rennonix.commonui.LoomTheme
import app.support.CommonUtils

@Composable
internal fun PagerTabsContentLambda(pagerState: PagerState) {
    // The scope is kept across recompositions and cancelled when this composable leaves, which
    // stops any scroll still running.
    val coroutineScope = rememberCoroutineScope()

    DevSettingsPage.entries.forEachIndexed { index, page ->
        Tab(
            selected = pagerState.currentPage == index,
            onClick = PagerScrollOnClickLambda(coroutineScope, pagerState, index),
            text = { Text(text = page.title, style = CommonUtils.resolveTextStyle()) },
            selectedContentColor = LoomTheme.LocalColors.current.getColorSlot10(),
        )
    }
}
