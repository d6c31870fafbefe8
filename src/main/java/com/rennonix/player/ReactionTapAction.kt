package com.rennonix.player

import com.rennonix.reactions.data.Emoji
import com.rennonix.reactions.data.SkinTone

/**
 * Callback adapter for tapping an emoji reaction button.
 *
 * @param onAddReactionTapped Callback that receives the selected emoji shortcode.
 * @param emoji Selected emoji.
 * @param skinTone Selected skin tone modifier.
 */
class ReactionTapAction(
    private val onAddReactionTapped: (String) -> Unit,
    private val emoji: Emoji,
    private val skinTone: SkinTone
) : () -> Unit {
    override fun invoke() {
        // Emoji and skin tone are fixed when the action is built, so every tap on this button
        // reports the same shortcode.
        onAddReactionTapped(
            emoji.shortNameFor(skinTone)
        )
    }
}
