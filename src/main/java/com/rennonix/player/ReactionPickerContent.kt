package com.rennonix.player

import androidx.compose.runtime.Composer
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.reactions.data.Emoji
import com.rennonix.reactions.data.SkinTone

/**
 * Renderer for a reaction button with animation config.
 *
 * @param emoji Emoji to render.
 * @param skinTone Skin tone for the emoji.
 * @param changed Composition change flags.
 * @param onAddReactionTapped Callback invoked when the emoji is tapped.
 * @param entryAnimationDelayMillis Animation delay in milliseconds.
 */
class ReactionPickerContent(
    private val emoji: Emoji,
    private val skinTone: SkinTone,
    private val onAddReactionTapped: (String) -> Unit,
    private val entryAnimationDelayMillis: Long,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * Both invoke arguments are ignored. The captured values, including the delay, are forwarded
     * unchanged, with bit 1 forced on in the stored changed flags.
     */
    override fun invoke(
        composer: Composer,
        unused: Int
    ) {
        ReactionItem(
            emoji,
            skinTone,
            onAddReactionTapped,
            entryAnimationDelayMillis,
            composer,
            ComposeUtils.updateChangedFlags(changed or 1)
        )
    }
}
