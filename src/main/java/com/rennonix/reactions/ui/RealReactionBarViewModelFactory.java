/*
 * Turns the creator's three providers into a ReactionsViewModel. Each create call asks every
 * provider for an instance and passes them after the caller's starting state.
 */
package com.rennonix.reactions.ui;

import com.rennonix.preferences.SkinTonePreferences;
import com.rennonix.reactions.data.ReactionCache;
import com.rennonix.reactions.data.ReactionsRepository;

/**
 * Builds a {@link ReactionsViewModel} for a given starting state from the creator's providers.
 */
public final class RealReactionBarViewModelFactory implements ReactionBarViewModelFactory {
  public final ReactionBarViewModelCreator creator;

  public RealReactionBarViewModelFactory(ReactionBarViewModelCreator creator) {
    this.creator = creator;
  }

  @Override
  public final ReactionsViewModel create(ReactionBarState initialState) {
    // Each provider's result is cast to the constructor's parameter type, so a binding of another
    // type fails here with ClassCastException.
    return new ReactionsViewModel(
        initialState,
        (ReactionsRepository) creator.repositoryProvider.get(),
        (ReactionCache) creator.emojiMapperProvider.get(),
        (SkinTonePreferences) creator.preferencesProvider.get());
  }
}
