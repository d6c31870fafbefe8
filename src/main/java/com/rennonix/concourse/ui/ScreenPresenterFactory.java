/*
 * Creates a ConcourseViewModel for a given view state from the providers held in a
 * ScreenDependencies. Each createViewModel() call asks every provider once, in field order, casts
 * each result and passes it with the state to the constructor, so each call yields a new view
 * model while any reuse of collaborators is up to the providers.
 */
package com.rennonix.concourse.ui;

import com.rennonix.videos.metadata.data.VideoMetadataRepository;

public final class ScreenPresenterFactory implements ConcourseViewModelFactory {

  public final ScreenDependencies dependencies;

  public ScreenPresenterFactory(ScreenDependencies paramScreenDependencies) {
    this.dependencies = paramScreenDependencies;
  }

  @Override
  public final ConcourseViewModel createViewModel(ConcourseViewState concourseViewState) {
    ScreenDependencies dependencies = this.dependencies;
    // A provider yielding the wrong type throws ClassCastException here, before any view model
    // exists.
    com.rennonix.capabilities.CapabilitiesManager capabilitiesProvider =
        (com.rennonix.capabilities.CapabilitiesManager) dependencies.capabilities.get();
    com.rennonix.preferences.RatePromptPreferences ratePromptPreferences =
        (com.rennonix.preferences.RatePromptPreferences) dependencies.ratePromptPreferences.get();
    com.rennonix.preferences.BannerPreferences bannerPreferences =
        (com.rennonix.preferences.BannerPreferences) dependencies.bannerPreferences.get();
    com.rennonix.rateprompt.data.RatePromptManager ratePromptManager =
        (com.rennonix.rateprompt.data.RatePromptManager) dependencies.ratePromptManager.get();
    com.rennonix.offline.manager.OfflineManager offlineManager =
        (com.rennonix.offline.manager.OfflineManager) dependencies.offlineManager.get();
    VideoMetadataRepository videoMetadataRepository =
        (VideoMetadataRepository) dependencies.videoMetadataRepository.get();
    com.rennonix.downloading.VideosDownloadService videosDownloadService =
        (com.rennonix.downloading.VideosDownloadService) dependencies.videosDownloadService.get();
    // The appDispatchers slot is cast to ScreenRecordingClient and passed as the ninth constructor
    // argument.
    screenrecording.ScreenRecordingClient appDispatchers = (screenrecording.ScreenRecordingClient) dependencies.appDispatchers.get();
    com.rennonix.analytics.AnalyticsLogger analyticsLogger =
        (com.rennonix.analytics.AnalyticsLogger) dependencies.analyticsLogger.get();
    com.rennonix.i18n.StringResources stringResources =
        (com.rennonix.i18n.StringResources) dependencies.stringResources.get();
    // Argument order must follow ConcourseViewModel's constructor: the view state comes first,
    // followed by the ten resolved collaborators.
    return new ConcourseViewModel(
        concourseViewState,
        capabilitiesProvider,
        ratePromptPreferences,
        bannerPreferences,
        ratePromptManager,
        offlineManager,
        videoMetadataRepository,
        videosDownloadService,
        appDispatchers,
        analyticsLogger,
        stringResources);
  }
}
