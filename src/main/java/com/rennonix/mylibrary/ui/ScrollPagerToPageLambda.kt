/*
 * Jumps the pager straight to the given page without animating, suspending until done.
 */
package com.rennonix.mylibrary.ui

import androidx.compose.foundation.pager.PagerState

suspend fun scrollPagerToPage(pagerState: PagerState, index: Int) {
  pagerState.scrollToPage(index)
}
