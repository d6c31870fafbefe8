/*
 * Wraps a time-bar reaction as content for an animated-visibility scope, drawing its reaction
 * through ReactionContent.
 */
package com.rennonix.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal fun AnimatedReactionContent(reaction: TimeBarReaction): @Composable AnimatedVisibilityScope.() -> Unit = {
  ReactionContent(0, reaction.reaction)
}
