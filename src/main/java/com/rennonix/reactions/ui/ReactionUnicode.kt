/*
 * Turns a reaction into display text by looking up its label in the reaction cache.
 */
package com.rennonix.reactions.ui

import com.rennonix.reactions.data.Reaction
import com.rennonix.reactions.data.ReactionCache
import timber.log.Timber

internal fun unicodeFor(reaction: Reaction, reactionCache: ReactionCache): String {
  return reactionCache.getLabel(reaction.reaction)
    ?: run {
      // A reaction with no cached label is logged as a warning and gets a fixed fallback string.
      Timber.w("Could not translate ${reaction.reaction} to a unicode sequence.")
      "\u0aba"
    }
}
