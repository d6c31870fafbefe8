/*
 * Holds ten providers for ScreenPresenterFactory, which calls get() on each when it builds a
 * ConcourseViewModel. Fields keep the constructor's argument order, and nothing is resolved at
 * construction time.
 */
package com.rennonix.concourse.ui;

public final class ScreenDependencies {

  public final javax.inject.Provider capabilities;

  public final javax.inject.Provider ratePromptPreferences;

  public final javax.inject.Provider bannerPreferences;

  public final javax.inject.Provider ratePromptManager;

  public final javax.inject.Provider offlineManager;

  public final javax.inject.Provider videoMetadataRepository;

  public final javax.inject.Provider videosDownloadService;

  /**
   * ScreenPresenterFactory casts this provider's result to ScreenRecordingClient.
   */
  public final javax.inject.Provider appDispatchers;

  public final javax.inject.Provider analyticsLogger;

  /**
   * Read through get(), so a DelegatingProvider of either kind serves if it yields
   * StringResources.
   */
  public final javax.inject.Provider stringResources;

  /**
   * The rate-prompt manager arrives as a RatePromptComponentProvider, and app dispatchers and
   * string resources as DelegatingProviders; all are stored as plain providers and read through
   * get().
   */
  public ScreenDependencies(
      javax.inject.Provider paramProvider1,
      javax.inject.Provider paramProvider2,
      javax.inject.Provider paramProvider3,
      com.rennonix.rateprompt.data.RatePromptComponentProvider paramRatePromptManagerFactory,
      javax.inject.Provider paramProvider5,
      javax.inject.Provider paramProvider6,
      javax.inject.Provider paramProvider7,
      com.rennonix.auth.internal.DelegatingProvider paramDelegatingProvider1,
      javax.inject.Provider paramProvider9,
      com.rennonix.auth.internal.DelegatingProvider paramDelegatingProvider2) {
    this.capabilities = paramProvider1;
    this.ratePromptPreferences = paramProvider2;
    this.bannerPreferences = paramProvider3;
    this.ratePromptManager = paramRatePromptManagerFactory;
    this.offlineManager = paramProvider5;
    this.videoMetadataRepository = paramProvider6;
    this.videosDownloadService = paramProvider7;
    this.appDispatchers = paramDelegatingProvider1;
    this.analyticsLogger = paramProvider9;
    this.stringResources = paramDelegatingProvider2;
  }
}
