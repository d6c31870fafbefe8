/*
 * A reducer that swaps in new reaction bar emojis and copies every other field from the previous
 * state.
 */
package com.rennonix.reactions.ui

import com.rennonix.reactions.data.Emoji

private class SetReactionBarLambda(
  private val reactionBarEmojis: List<Emoji>,
) : (ReactionBarState) -> ReactionBarState {
  override fun invoke(prevState: ReactionBarState): ReactionBarState =
    prevState.copy(reactionBarEmojis = reactionBarEmojis)
}
