package com.rennonix.reactions.ui

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.preferences.SkinTonePreferences
import com.rennonix.reactions.data.ReactionCache
import com.rennonix.reactions.data.ReactionsRepository
import kotlinx.coroutines.launch

class ReactionsViewModel(
  initialState: ReactionBarState,
  val reactionsRepository: ReactionsRepository,
  reactionEmojiMapper: ReactionCache,
  val preferences: SkinTonePreferences?,
) : MavericksViewModel<ReactionBarState>(initialState) {

  val emojiSource: ReactionMenuModel = ReactionMenuModel(reactionEmojiMapper)

  /**
   * Three separate launches, so emojis, frequent reactions and skin tone load concurrently and may
   * finish in any order.
   */
  init {
    viewModelScope.launch {
      LoadEmojisCoroutine(this@ReactionsViewModel)()
    }
    viewModelScope.launch {
      FetchFrequentlyUsedReactionsCoroutine(this@ReactionsViewModel)()
    }
    viewModelScope.launch { FetchSkinToneCoroutine(this@ReactionsViewModel)() }
  }

  /** Lets this view model's coroutine and collector classes apply a state change. */
  internal fun updateState(reducer: (ReactionBarState) -> ReactionBarState) = setState { reducer(this) }

  /**
   * Puts the emoji of a reaction just given first in the reaction bar, so it can be given again
   * with one tap. An alias with no known emoji changes nothing.
   */
  fun addRecentReaction(alias: String) {
    val emoji = emojiSource.reactionRepository.findReactionType(alias) ?: return
    emojiSource.displayedReactions = (listOf(emoji) + emojiSource.displayedReactions).distinct()
    setState { copy(reactionBarEmojis = emojiSource.displayedReactions) }
  }

  /**
   * Mavericks builds the view model through this factory; the dependencies come from the
   * activity's entry point.
   */
  companion object : MavericksViewModelFactory<ReactionsViewModel, ReactionBarState> {
    override fun create(viewModelContext: ViewModelContext, state: ReactionBarState): ReactionsViewModel {
      val activity = viewModelContext.activity
      // Falls back to the second lookup when the first finds no entry point.
      val entryPoint =
        (ComposeUtils.findEntryPointOrNull(activity) ?: ComposeUtils.findEntryPoint(activity))
          as ReactionMenuStateHolder
      // The cast above throws if the entry point found is not a ReactionMenuStateHolder.
      return entryPoint.reactionBarViewModelFactory.create(state)
    }
  }
}
