/*
 * Callback that replaces the held Compose state with the given reactions list, so composables
 * reading that state recompose.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.MutableState
import com.rennonix.player.TimeBarReaction

internal class ReactionsToPopUpUpdater(private val reactionsToPopUpState: MutableState<List<TimeBarReaction>>) :
  (List<TimeBarReaction>) -> Unit {
  override fun invoke(reactionsToPopUp: List<TimeBarReaction>) {
    reactionsToPopUpState.value = reactionsToPopUp
  }
}
