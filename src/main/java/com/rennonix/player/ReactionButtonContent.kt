/*
 * Renders the emoji's unified form for the chosen skin tone as row content, supplied from
 * AnimatedReactionPicker. The composer flags decide whether drawing is skipped.
 */
package com.rennonix.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.u6_2
import androidx.compose.runtime.Composer
import com.rennonix.reactions.data.Emoji
import com.rennonix.reactions.data.SkinTone
import kotlinx.serialization.internal.n0_2

/**
 * Content renderer for a reaction button.
 *
 * @param emoji Emoji to render.
 * @param skinTone Skin tone for the emoji.
 */
class ReactionButtonContent(
    private val emoji: Emoji,
    private val skinTone: SkinTone
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        textButton: RowScope,
        composer: Composer,
        flags: Int
    ) {
        // The group is skipped, keeping its earlier output, only when the masked flags equal 16
        // and the composer is skipping.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The text is the emoji's unified string for the skin tone, and the row scope is not
            // used.
            u6_2.b(
                emoji.unifiedFor(skinTone, null),
                null,
                0L,
                n0_2.h(24),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3072,
                0,
                0x01fff6
            )
        }
    }
}
