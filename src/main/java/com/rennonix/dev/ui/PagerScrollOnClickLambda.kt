/*
 * Click action for one pager tab that launches an animated scroll to its fixed page index in the
 * given scope, so invoke returns at once.
 */
package com.rennonix.dev.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PagerScrollOnClickLambda(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { pagerState.animateScrollToPage(index) }
    }
}
