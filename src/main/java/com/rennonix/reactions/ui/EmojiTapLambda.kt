/*
 * A tap handler bound to one emoji and an optional skin tone that reports the emoji's short name
 * for that tone.
 */
package com.rennonix.reactions.ui

import com.rennonix.reactions.data.Emoji
import com.rennonix.reactions.data.SkinTone

private class EmojiTapLambda(
  private val onAddReactionTapped: (String) -> Unit,
  private val emoji: Emoji,
  private val skinTone: SkinTone?,
) : () -> Unit {
  override fun invoke() {
    onAddReactionTapped(
      emoji.shortNameFor(
        skinTone = skinTone,
      )
    )
  }
}
