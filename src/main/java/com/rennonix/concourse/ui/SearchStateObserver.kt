/*
 * Observer that toggles the shared visibility of the bars and FAB from the search state.
 */
package com.rennonix.concourse.ui

import androidx.compose.runtime.MutableState
import com.rennonix.search.ui.SearchState

class SearchStateObserver(
  private val showBarsAndFAB: MutableState<Boolean>,
) : Function1<SearchState, Unit> {
  override fun invoke(state: SearchState) {
    // Bars and FAB are shown only while search is INITIAL; every other state hides them.
    showBarsAndFAB.value = (state == SearchState.INITIAL)
  }
}
