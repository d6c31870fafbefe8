package com.rennonix.concourse.ui;

/**
 * Holds providers only. Nothing is resolved until ScreenPresenterFactory.create calls get() on
 * each field.
 */
public final class ScreenDependencies {

  public final ih.b_2 capabilities;

  public final ih.b_2 ratePromptPreferences;

  public final ih.b_2 bannerPreferences;

  public final ih.b_2 ratePromptManager;

  public final ih.b_2 offlineManager;

  public final ih.b_2 videoMetadataRepository;

  public final ih.b_2 videosDownloadService;

  public final ih.b_2 appDispatchers;

  public final ih.b_2 analyticsLogger;

  public final ih.b_2 stringResources;

  public ScreenDependencies(
      ih.b_2 paramProvider1,
      ih.b_2 paramProvider2,
      ih.b_2 paramProvider3,
      com.rennonix.rateprompt.data.RatePromptManagerFactory paramRatePromptManagerFactory,
      ih.b_2 paramProvider5,
      ih.b_2 paramProvider6,
      ih.b_2 paramProvider7,
      com.rennonix.auth.internal.DelegatingProvider paramDelegatingProvider1,
      ih.b_2 paramProvider9,
      com.rennonix.auth.internal.DelegatingProvider paramDelegatingProvider2) {
    this.capabilities = paramProvider1;
    this.ratePromptPreferences = paramProvider2;
    this.bannerPreferences = paramProvider3;
    // The rate prompt factory and both DelegatingProviders are stored under the plain provider
    // type, so readers of these fields reach them only through get().
    this.ratePromptManager = paramRatePromptManagerFactory;
    this.offlineManager = paramProvider5;
    this.videoMetadataRepository = paramProvider6;
    this.videosDownloadService = paramProvider7;
    this.appDispatchers = paramDelegatingProvider1;
    this.analyticsLogger = paramProvider9;
    this.stringResources = paramDelegatingProvider2;
  }
}
