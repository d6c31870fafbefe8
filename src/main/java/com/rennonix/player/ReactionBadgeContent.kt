package com.rennonix.player

import androidx.compose.runtime.Composer
import com.rennonix.app.ui.ComposeUtils

/**
 * Renders reaction content in the timeline at a preset offset.
 *
 * @param xOffsetInPx Horizontal offset to position the icon.
 * @param reaction Reaction emoji shortcode.
 */
class ReactionBadgeContent(
    private val reaction: String,
    private val xOffsetInPx: Int,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        unused: Int
    ) {
        // The invoke flag argument is ignored. The stored changed flags are forwarded with bit 1
        // set. The offset is passed before the reaction, which is the reverse of the constructor
        // order.
        showTimeLabel(
            xOffsetInPx,
            reaction,
            composer,
            ComposeUtils.updateChangedFlags(changed or 1)
        )
    }
}
