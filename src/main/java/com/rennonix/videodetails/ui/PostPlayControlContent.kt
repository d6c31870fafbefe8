/*
 * Builds the post-play reactions panel. The composable formats a respond-to-creator prompt with
 * the creator's name and hands it to ReactionsPanel, together with the replay, reaction and back
 * callbacks and the optional skin tone.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.Composable
import com.rennonix.android.R
import com.rennonix.player.LoomPlayerView
import com.rennonix.player.ReactionsPanel
import com.rennonix.reactions.data.SkinTone

internal class PostPlayControlContent(
    private val replay: () -> Unit,
    private val thisBindPostPlayControl: LoomPlayerView,
    private val creatorName: String,
    private val skinTone: SkinTone?,
    private val addReaction: (String) -> Unit,
    private val navigateBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The prompt is fetched from the player view's resources on each recomposition, with
        // creatorName filling its format argument.
        val respondToCreator = thisBindPostPlayControl.resources.getString(
            R.string.respond_to_creator,
            creatorName
        )
        ReactionsPanel(
            replay,
            respondToCreator,
            skinTone,
            addReaction,
            navigateBack
        )
    }
}
