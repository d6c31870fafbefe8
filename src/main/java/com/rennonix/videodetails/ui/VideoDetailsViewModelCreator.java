/*
 * Carries the providers a video details view model needs from the dependency graph to the factory
 * that builds it. UserComponent fills the constructor positionally, mixing lambdas over its own
 * per-user services with providers from the application-wide graph, and wraps the result in
 * RealVideoDetailsViewModelFactory. Each field is a Provider<?>, so a reader must cast what get()
 * returns.
 */
package com.rennonix.videodetails.ui;

import javax.inject.Provider;

/**
 * The providers a {@link VideoDetailsViewModel} is built from, in the order of its constructor:
 * video metadata, comments, reactions, CDN and share URL resolvers, user account, account
 * repository, strings, feature flags, downloads, push notifications, analytics, offline manager,
 * emoji mapper, screen recording client, device info and location.
 */
public final class VideoDetailsViewModelCreator {
  /**
   * UserComponent wraps its lazy metadata repository here, so the first get() builds it.
   */
  public final Provider<?> videosMetadataRepositoryProvider;
  /**
   * In UserComponent this is the signed-in user's own comments repository, not the
   * application-wide one.
   */
  public final Provider<?> commentsRepositoryProvider;
  public final Provider<?> reactionsRepositoryProvider;
  /**
   * UserComponent passes its UrlResolver in this slot.
   */
  public final Provider<?> cdnUrlResolverProvider;
  public final Provider<?> shareUrlResolverProvider;
  public final Provider<?> userManagerProvider;
  public final Provider<?> accountManagerProvider;
  public final Provider<?> resourcesProvider;
  public final Provider<?> featureFlagManagerProvider;
  public final Provider<?> videosDownloadServiceProvider;
  /**
   * UserComponent's lambda builds a new push notifications web service on each get().
   */
  public final Provider<?> pushNotificationsRepositoryProvider;
  public final Provider<?> analyticsLoggerProvider;
  /**
   * UserComponent passes the application graph's offline manager provider here, not its own
   * per-user one.
   */
  public final Provider<?> offlineManagerProvider;
  public final Provider<?> reactionEmojiMapperProvider;
  public final Provider<?> screenRecordingClientProvider;
  public final Provider<?> deviceInfoProvider;
  public final Provider<?> locationProvider;

  /**
   * All seventeen parameters share one type, so the compiler cannot catch two swapped arguments;
   * callers must follow this order exactly.
   */
  public VideoDetailsViewModelCreator(
      Provider<?> videosMetadataRepositoryProvider,
      Provider<?> commentsRepositoryProvider,
      Provider<?> reactionsRepositoryProvider,
      Provider<?> cdnUrlResolverProvider,
      Provider<?> shareUrlResolverProvider,
      Provider<?> userManagerProvider,
      Provider<?> accountManagerProvider,
      Provider<?> resourcesProvider,
      Provider<?> featureFlagManagerProvider,
      Provider<?> videosDownloadServiceProvider,
      Provider<?> pushNotificationsRepositoryProvider,
      Provider<?> analyticsLoggerProvider,
      Provider<?> offlineManagerProvider,
      Provider<?> reactionEmojiMapperProvider,
      Provider<?> screenRecordingClientProvider,
      Provider<?> deviceInfoProvider,
      Provider<?> locationProvider) {
    // Only the providers are stored; no service is created until a consumer calls get().
    this.videosMetadataRepositoryProvider = videosMetadataRepositoryProvider;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.reactionsRepositoryProvider = reactionsRepositoryProvider;
    this.cdnUrlResolverProvider = cdnUrlResolverProvider;
    this.shareUrlResolverProvider = shareUrlResolverProvider;
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
    this.videosDownloadServiceProvider = videosDownloadServiceProvider;
    this.pushNotificationsRepositoryProvider = pushNotificationsRepositoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.offlineManagerProvider = offlineManagerProvider;
    this.reactionEmojiMapperProvider = reactionEmojiMapperProvider;
    this.screenRecordingClientProvider = screenRecordingClientProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.locationProvider = locationProvider;
  }
}
