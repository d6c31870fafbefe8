/*
 * Extension returning the reaction bar state's skin tone, which may be null.
 */
package com.rennonix.videodetails.ui

import com.rennonix.reactions.data.SkinTone
import com.rennonix.reactions.ui.ReactionBarState

fun ReactionBarState.skinTone(): SkinTone? = skinTone
