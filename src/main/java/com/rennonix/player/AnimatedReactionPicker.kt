/*
 * Draws one emoji's entry in the reaction picker row while its visibility animation runs. It hands
 * a material3 call three things: a tap action, a modifier styled with the black70 color resource,
 * and the emoji as content. A tap goes through ReactionTapAction, which sends the emoji's short
 * name for the chosen skin tone to onAddReactionTapped.
 */
package com.rennonix.player

import aj.y_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.c1_2
import androidx.compose.material3.b0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.q0_2
import com.rennonix.android.R
import com.rennonix.reactions.data.Emoji
import com.rennonix.reactions.data.SkinTone
import f1.g_2

/**
 * Animated content for the reaction picker row.
 *
 * @param onAddReactionTapped Callback invoked when an emoji is chosen.
 * @param emoji Chosen emoji.
 * @param skinTone Chosen skin tone.
 */
class AnimatedReactionPicker(
    private val onAddReactionTapped: (String) -> Unit,
    private val emoji: Emoji,
    private val skinTone: SkinTone
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    /**
     * The AnimatedVisibilityScope and the incoming int are never read; only the composer is passed
     * on.
     */
    override fun invoke(
        animatedVisibility: AnimatedVisibilityScope,
        composer: Composer,
        unused: Int
    ) {
        // The content is ReactionButtonContent, wrapped with the composer under a fixed integer
        // key.
        b0_2.c(
            ReactionTapAction(onAddReactionTapped, emoji, skinTone),
            androidx.compose.foundation.h_2.b(
                y_2.r(
                    c1_2.m(Modifier, 60),
                    g_2.a
                ),
                e2.b_2.a(composer, R.color.black70),
                q0_2.a
            ),
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            b_2.c(
                -1456391577,
                composer,
                ReactionButtonContent(emoji, skinTone)
            ),
            composer,
            0x30000000,
            508
        )
    }
}
