/*
 * Extension returning the reaction bar state's list of emojis.
 */
package com.rennonix.videodetails.ui

import com.rennonix.reactions.data.Emoji
import com.rennonix.reactions.ui.ReactionBarState

fun ReactionBarState.reactionBarEmojis(): List<Emoji> = reactionBarEmojis
