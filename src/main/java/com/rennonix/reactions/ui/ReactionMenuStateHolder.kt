package com.rennonix.reactions.ui

/**
 * Entry point that hands out the factory of the reaction bar's view model.
 */
interface ReactionMenuStateHolder {
  val reactionBarViewModelFactory: ReactionBarViewModelFactory
}
