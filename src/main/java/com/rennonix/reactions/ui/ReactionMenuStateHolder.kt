package com.rennonix.reactions.ui

/**
 * Exposes the menu state read-only; implementations decide how it changes.
 */
interface ReactionMenuStateHolder {
  val currentState: ReactionMenuState
}
