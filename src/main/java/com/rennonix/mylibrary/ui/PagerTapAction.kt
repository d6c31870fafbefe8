/*
 * A tap handler for a library tab that scrolls the pager to its page and logs the tap.
 */
package com.rennonix.mylibrary.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerTapAction(
  private val coroutineScope: CoroutineScope,
  private val logTap: (String) -> Unit,
  private val screen: LibraryTab,
  private val pagerState: PagerState,
  private val index: Int
) : Function0<Unit> {
  override fun invoke() {
      // The scroll is launched, not awaited, so the tap is logged before the scroll finishes.
      coroutineScope.launch {
        scrollPagerToPage(pagerState, index)
      }
      logTap("mylibrary_${screen.route}")
    }
}
