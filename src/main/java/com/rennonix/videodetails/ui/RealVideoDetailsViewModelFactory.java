/*
 * Assembles a VideoDetailsViewModel for one video. The caller supplies the view state, video id,
 * navigation source and time formatter, and each create call takes the other seventeen
 * collaborators from the creator's providers.
 */
package com.rennonix.videodetails.ui;

import app.config.DeviceInfo;
import app.config.ShareUrlResolver;
import app.config.UrlResolver;
import app.videocomments.CommentRepository;
import com.rennonix.analytics.AnalyticsLogger;
import com.rennonix.analytics.VideoSource;
import com.rennonix.downloading.VideosDownloadService;
import com.rennonix.featureflags.FeatureFlagProvider;
import com.rennonix.i18n.RelativeTimeFormatter;
import com.rennonix.i18n.StringResources;
import com.rennonix.location.LocationProvider;
import com.rennonix.offline.manager.OfflineManager;
import com.rennonix.pushnotifications.data.PushNotificationsWebService;
import com.rennonix.reactions.data.ReactionCache;
import com.rennonix.reactions.data.ReactionsRepository;
import com.rennonix.useraccount.UserAccountRepository;
import com.rennonix.usermanagement.UserAccount;
import com.rennonix.videos.metadata.data.VideoMetadataRepository;
import screenrecording.ScreenRecordingClient;

/**
 * Builds a {@link VideoDetailsViewModel} for one video from the creator's providers.
 */
public final class RealVideoDetailsViewModelFactory implements VideoDetailsViewModelFactory {
  public final VideoDetailsViewModelCreator creator;

  public RealVideoDetailsViewModelFactory(VideoDetailsViewModelCreator creator) {
    this.creator = creator;
  }

  @Override
  public final VideoDetailsViewModel create(
      VideoDetailsState viewState,
      String videoId,
      VideoSource navigationSource,
      RelativeTimeFormatter dateTimePresenter) {
    // Arguments are positional and follow the view model's constructor order: the caller's three
    // values first, the seventeen provider results next, the formatter last. Each provider result
    // is cast to its parameter type, so a binding of another type fails here with
    // ClassCastException. Several provider names differ from the types they yield, for example
    // userManagerProvider gives a UserAccount and accountManagerProvider a UserAccountRepository,
    // so match by type when reordering.
    return new VideoDetailsViewModel(
        viewState,
        videoId,
        navigationSource,
        (VideoMetadataRepository) creator.videosMetadataRepositoryProvider.get(),
        (CommentRepository) creator.commentsRepositoryProvider.get(),
        (ReactionsRepository) creator.reactionsRepositoryProvider.get(),
        (UrlResolver) creator.cdnUrlResolverProvider.get(),
        (ShareUrlResolver) creator.shareUrlResolverProvider.get(),
        (UserAccount) creator.userManagerProvider.get(),
        (UserAccountRepository) creator.accountManagerProvider.get(),
        (StringResources) creator.resourcesProvider.get(),
        (FeatureFlagProvider) creator.featureFlagManagerProvider.get(),
        (VideosDownloadService) creator.videosDownloadServiceProvider.get(),
        (PushNotificationsWebService) creator.pushNotificationsRepositoryProvider.get(),
        (AnalyticsLogger) creator.analyticsLoggerProvider.get(),
        (OfflineManager) creator.offlineManagerProvider.get(),
        (ReactionCache) creator.reactionEmojiMapperProvider.get(),
        (ScreenRecordingClient) creator.screenRecordingClientProvider.get(),
        (DeviceInfo) creator.deviceInfoProvider.get(),
        (LocationProvider) creator.locationProvider.get(),
        dateTimePresenter);
  }
}
