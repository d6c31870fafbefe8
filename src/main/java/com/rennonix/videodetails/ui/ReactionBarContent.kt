/*
 * Holds the reaction bar's callbacks, layout settings and Compose State values, then renders
 * ReactionBar with them when invoked. Each invoke reads all four State values, so recomposition
 * picks up changes to the reply flags, emojis or skin tone. The alias handler is remembered with
 * addReaction as its key, so it is rebuilt only when that callback changes.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.rennonix.reactions.data.Emoji
import com.rennonix.reactions.data.SkinTone
import com.rennonix.reactions.ui.Orientation
import com.rennonix.reactions.ui.ReactionBar

class ReactionBarContent(
    private val addReaction: (String, Boolean) -> Unit,
    private val addComment: () -> Unit,
    private val openReactionMenu: () -> Unit,
    private val recordVideoReply: () -> Unit,
    private val recordAudioReply: () -> Unit,
    private val modifierWithConstraints: Modifier,
    private val barOrientation: Orientation,
    private val showCommentBar: Boolean,
    private val isRecordAnAudioReplyEnabled: State<Boolean>,
    private val isRecordAVideoReplyEnabled: State<Boolean>,
    private val reactionBarEmojis: State<List<Emoji>>,
    private val skinTone: State<SkinTone>
) {
    @Composable
    operator fun invoke() {
        // Reading .value inside the composable subscribes this scope to each State, so a change to
        // any of them triggers recomposition.
        val audioReplyEnabled = this.isRecordAnAudioReplyEnabled.value
        val videoReplyEnabled = this.isRecordAVideoReplyEnabled.value
        val emojis = this.reactionBarEmojis.value
        val currentSkinTone = this.skinTone.value
        val onReaction = remember(addReaction) { ReactionAliasHandler(addReaction) }
        // Arguments are positional: the video reply flag comes before the audio flag, matching the
        // order of the two record callbacks before them.
        ReactionBar(
            onReaction,
            this.addComment,
            this.openReactionMenu,
            this.recordVideoReply,
            this.recordAudioReply,
            videoReplyEnabled,
            audioReplyEnabled,
            emojis,
            currentSkinTone,
            modifierWithConstraints,
            this.barOrientation,
            this.showCommentBar
        )
    }
}
