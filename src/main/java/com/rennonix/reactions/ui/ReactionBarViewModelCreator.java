package com.rennonix.reactions.ui;

import javax.inject.Provider;

/**
 * The providers a {@link ReactionsViewModel} is built from: the reactions repository, the emoji
 * mapper and the skin tone preferences.
 */
public final class ReactionBarViewModelCreator {
  public final Provider<?> repositoryProvider;
  public final Provider<?> emojiMapperProvider;
  public final Provider<?> preferencesProvider;

  public ReactionBarViewModelCreator(
      Provider<?> repositoryProvider,
      Provider<?> emojiMapperProvider,
      Provider<?> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.emojiMapperProvider = emojiMapperProvider;
    this.preferencesProvider = preferencesProvider;
  }
}
