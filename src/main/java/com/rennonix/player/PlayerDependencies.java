package com.rennonix.player;

public final class PlayerDependencies {
  /**
   * The fields are final and public; PlayerFactory.create reads each one by name.
   */
  public final ih.b_2 playbackProvider;
  public final ih.b_2 offlineProvider;
  public final ih.b_2 rateProvider;
  public final ih.b_2 metadataProvider;
  public final ih.b_2 analyticsProvider;
  public final ih.b_2 userProvider;
  public final ih.b_2 playerStateProvider;
  public final ih.b_2 mediaProvider;
  public final ih.b_2 preferencesProvider;
  public final ih.b_2 localeProvider;
  public final ih.b_2 locationProvider;

  /**
   * All eleven parameters share one type, so a swapped pair compiles and fails only when
   * PlayerFactory.create casts the result.
   */
  public PlayerDependencies(
      ih.b_2 playbackProvider,
      ih.b_2 offlineProvider,
      ih.b_2 rateProvider,
      ih.b_2 metadataProvider,
      ih.b_2 analyticsProvider,
      ih.b_2 userProvider,
      ih.b_2 playerStateProvider,
      ih.b_2 mediaProvider,
      ih.b_2 preferencesProvider,
      ih.b_2 localeProvider,
      ih.b_2 locationProvider) {
    this.playbackProvider = playbackProvider;
    this.offlineProvider = offlineProvider;
    this.rateProvider = rateProvider;
    this.metadataProvider = metadataProvider;
    this.analyticsProvider = analyticsProvider;
    this.userProvider = userProvider;
    this.playerStateProvider = playerStateProvider;
    this.mediaProvider = mediaProvider;
    this.preferencesProvider = preferencesProvider;
    this.localeProvider = localeProvider;
    this.locationProvider = locationProvider;
  }
}
