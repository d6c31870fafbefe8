/*
 * Bundles the eleven providers that PlayerFactory reads to build a PlayerViewModel; it only stores
 * them and resolves nothing itself.
 */
package com.rennonix.player;

public final class PlayerDependencies {
  public final javax.inject.Provider playbackProvider;
  public final javax.inject.Provider offlineProvider;
  public final javax.inject.Provider rateProvider;
  public final javax.inject.Provider metadataProvider;
  public final javax.inject.Provider analyticsProvider;
  public final javax.inject.Provider userProvider;
  public final javax.inject.Provider playerStateProvider;
  public final javax.inject.Provider mediaProvider;
  public final javax.inject.Provider preferencesProvider;
  public final javax.inject.Provider localeProvider;
  public final javax.inject.Provider locationProvider;

  /**
   * Every parameter is a raw javax.inject.Provider, so the compiler cannot catch two providers
   * passed in swapped positions. A swap shows up only when PlayerFactory casts the supplied
   * objects. PlayerFactory casts playerStateProvider's value to PlayerMediaLoader and
   * offlineProvider's to PlaybackSourceFactory, so the casts there, not the field names, tell what
   * each provider must supply.
   */
  public PlayerDependencies(
      javax.inject.Provider playbackProvider,
      javax.inject.Provider offlineProvider,
      javax.inject.Provider rateProvider,
      javax.inject.Provider metadataProvider,
      javax.inject.Provider analyticsProvider,
      javax.inject.Provider userProvider,
      javax.inject.Provider playerStateProvider,
      javax.inject.Provider mediaProvider,
      javax.inject.Provider preferencesProvider,
      javax.inject.Provider localeProvider,
      javax.inject.Provider locationProvider) {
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
