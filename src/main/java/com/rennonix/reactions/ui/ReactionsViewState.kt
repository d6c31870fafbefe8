/*
 * Wraps the list of row states for the reaction list.
 */
package com.rennonix.reactions.ui

data class ReactionsViewState(val reactions: List<ReactionViewState>)
