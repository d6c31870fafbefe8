/*
 * Stores EmojiList's arguments and its changed and default flags, so the composer can call
 * EmojiList again with the same inputs.
 */
package com.rennonix.reactions.ui

import androidx.compose.runtime.Composer
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.reactions.data.Emoji
import com.rennonix.reactions.data.SkinTone

// Restarts EmojiList when its recompose scope is invalidated.
private class EmojiPickerLambda(
  private val changed: Int,
  private val default: Int,
  private val skinTone: SkinTone?,
  private val emojis: List<Emoji>,
  private val onAddReactionTapped: (String) -> Unit,
) : (Composer, Int) -> Unit {
  /**
   * Ignores force; changed gets its lowest bit set before updateChangedFlags, while default passes
   * through unchanged.
   */
  override fun invoke(composer: Composer, force: Int) =
    EmojiList(
      emojis,
      onAddReactionTapped,
      skinTone,
      composer,
      ComposeUtils.updateChangedFlags(changed or 1),
      default
    )
}
