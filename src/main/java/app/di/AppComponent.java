package app.di;

import android.content.Context;

import com.rennonix.android.LoomApplication;
import com.rennonix.api.LoomApolloClientFactory;
import com.rennonix.api.LoomApolloVideoApi;
import com.rennonix.api.ServiceProvider;
import com.rennonix.app.ui.AppDependencies;
import com.rennonix.auth.internal.AuthFeatureFactory;
import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.auth.internal.SendEmailVerificationWebService;
import com.rennonix.auth.internal.VerifyEmailWebService;
import com.rennonix.comments.data.CommentsServiceProvider;
import com.rennonix.comments.data.NoAuthCommentsWebService;
import com.rennonix.comments.data.ServiceFactory;
import com.rennonix.comments.ui.input.CommentInputViewModelFactory;
import com.rennonix.commondb.room.LoomAppDatabase;
import com.rennonix.featureflags.FeatureFlagSetFactory;
import com.rennonix.player.PlayerItemFactory;
import com.rennonix.player.PlayerSessionTracker;
import com.rennonix.preferences.SkinTonePreferences;
import com.rennonix.reactions.data.RealNoAuthReactionsRepository;
import com.rennonix.reactions.data.RealNoAuthReactionsWebService;
import com.rennonix.reactions.data.RealReactionEmojiMapper;
import com.rennonix.reactions.ui.ReactionBarViewModelCreator;
import com.rennonix.videodetails.ui.RealVideoDetailsViewModelFactory;
import com.rennonix.videodetails.ui.VideoDetailsViewModelCreator;
import com.rennonix.videodetails.ui.VideoDetailsViewModelFactory;

import app.db.dao.RecordingSessionDao;

import okhttp3.OkHttpClient;

/**
 * Application-wide dependency graph. Every provider is created once in the constructor. Getters
 * return either a provider's get() result or a stored factory instance.
 */
public final class AppComponent implements com.rennonix.dev.ui.DevSettingsHost, com.rennonix.comments.ui.input.CommentInputDependencies, qf.ModuleDependencies, AppDependencies, app.analytics.ComponentDependencies, com.rennonix.player.PlayerHost, com.rennonix.reactions.ui.ReactionMenuStateHolder, com.rennonix.videodetails.VideoDetailsDependencies, app.lifecycle.ScreenDependencies {
    public final app.config.ServerConfig serverConfig;
    public final app.config.AppInfo appInfo;
    public final app.config.DeviceInfo deviceInfo;
    public final DelegatingProvider applicationInstance;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<media.storage.ContextStorageLayout> storageLayoutProvider;
    public final DelegatingProvider appInfoInstance;
    public final javax.inject.Provider<String> baseUrlProvider;
    public final DelegatingProvider serverConfigInstance;
    public final com.rennonix.commonnet.NetworkSwitchProvider networkSwitchProvider;
    public final javax.inject.Provider<OkHttpClient> httpClientProvider;
    public final javax.inject.Provider<t9.EventTracker> eventTrackerProvider;
    public final javax.inject.Provider<com.rennonix.api.LoomApolloClient> apolloClientProvider;
    public final javax.inject.Provider<LoomApolloVideoApi> videoApiProvider;
    public final javax.inject.Provider<com.rennonix.featureflags.internal.FeatureFlagsStorage> featureFlagsStorageProvider;
    public final javax.inject.Provider<String> deviceIdProvider;
    public final javax.inject.Provider<com.rennonix.useraccount.CurrentUser> currentUserProvider;
    public final javax.inject.Provider<com.rennonix.featureflags.FeatureFlagRepository> featureFlagRepositoryProvider;
    public final javax.inject.Provider<app.session.MutableSession> sessionProvider;
    public final javax.inject.Provider<com.rennonix.analytics.AnalyticsLogger> analyticsLoggerProvider;
    public final javax.inject.Provider<app.navigation.links.UrlHandler> urlHandlerProvider;
    public final javax.inject.Provider<coil.ImageLoader> imageLoaderProvider;
    public final javax.inject.Provider<com.rennonix.contacts.data.ContactsRepository> contactsRepositoryProvider;
    public final javax.inject.Provider<app.config.AccountSettings> accountSettingsProvider;
    public final javax.inject.Provider<ag.LocalStorage> localStorageProvider;
    public final DelegatingProvider deviceInfoInstance;
    public final DelegatingProvider commentInputViewModelFactory;
    public final javax.inject.Provider<LoomAppDatabase> databaseProvider;
    public final javax.inject.Provider<app.download.task.DownloadDao> downloadDaoProvider;
    public final javax.inject.Provider<SendEmailVerificationWebService> sendEmailVerificationProvider;
    public final javax.inject.Provider<VerifyEmailWebService> verifyEmailProvider;
    public final javax.inject.Provider<com.rennonix.auth.AuthRepository> authRepositoryProvider;
    public final javax.inject.Provider<RecordingSessionDao> recordingSessionDaoProvider;
    public final javax.inject.Provider<com.rennonix.usermanagement.UserManager> userManagerProvider;
    public final javax.inject.Provider<com.rennonix.i18n.StringResources> stringResourcesProvider;
    public final DelegatingProvider authProcessingViewModelFactory;
    public final javax.inject.Provider<app.config.AccountPreferences> accountPreferencesProvider;
    public final javax.inject.Provider<com.rennonix.commonnet.NetworkMonitor> connectivityMonitorProvider;
    public final javax.inject.Provider<com.rennonix.player.ExoPlayerFactory> exoPlayerFactoryProvider;
    public final javax.inject.Provider<com.rennonix.player.PlaybackSourceFactory> playbackSourceFactoryProvider;
    public final javax.inject.Provider<com.rennonix.location.LocationProvider> locationProvider;
    public final javax.inject.Provider<com.rennonix.downloading.VideoDownloader> videoDownloaderProvider;
    public final javax.inject.Provider<com.rennonix.reactions.data.ReactionsWebService> reactionsWebServiceProvider;
    public final javax.inject.Provider<RealReactionEmojiMapper> emojiMapperProvider;
    public final javax.inject.Provider<com.rennonix.commonnet.RemoteFileSizeFetcher> socketClientProvider;
    public final javax.inject.Provider<com.rennonix.fileuploading.FileUploader> fileUploaderProvider;
    public final javax.inject.Provider<androidx.work.WorkManager> workManagerProvider;
    public final javax.inject.Provider<auth.login.AuthActionStorage> appRouterProvider;
    public final javax.inject.Provider<com.rennonix.featureflags.FeatureFlagProvider> featureFlagProvider;
    public final javax.inject.Provider<com.rennonix.rateprompt.data.RatePromptManager> ratePromptManagerProvider;
    public final javax.inject.Provider<com.rennonix.videos.metadata.data.VideoMetadataWebService> videoMetadataWebServiceProvider;
    public final javax.inject.Provider<com.rennonix.commonnet.CredentialsStore> timeSourceProvider;
    public final javax.inject.Provider<com.rennonix.videos.metadata.data.VideoMetadataRepository> videoMetadataRepositoryProvider;
    public final javax.inject.Provider<com.rennonix.usermanagement.UserRoles> userRolesProvider;
    public final javax.inject.Provider<PlayerSessionTracker> playerSessionTrackerProvider;
    public final javax.inject.Provider<com.rennonix.player.PlaybackEventsTracker> playbackEventsTrackerProvider;
    public final javax.inject.Provider<com.rennonix.videos.media.data.MediaRepository> mediaRepositoryProvider;
    public final javax.inject.Provider<com.rennonix.preferences.ViewerPreferences> viewerPreferencesProvider;
    public final DelegatingProvider playerItemFactory;
    public final javax.inject.Provider<RealNoAuthReactionsWebService> noAuthReactionsWebServiceProvider;
    public final javax.inject.Provider<RealNoAuthReactionsRepository> noAuthReactionsRepositoryProvider;
    public final javax.inject.Provider<SkinTonePreferences> skinTonePreferencesProvider;
    public final DelegatingProvider reactionBarViewModelFactory;
    public final javax.inject.Provider<NoAuthCommentsWebService> commentsWebServiceProvider;
    public final javax.inject.Provider<com.rennonix.comments.data.CommentsRepository> commentsRepositoryProvider;
    public final javax.inject.Provider<com.rennonix.useraccount.UserAccountRepository> userAccountRepositoryProvider;
    public final javax.inject.Provider<com.rennonix.downloading.VideosDownloadService> videosDownloadServiceProvider;
    public final javax.inject.Provider<com.rennonix.pushnotifications.data.PushNotificationsWebService> pushNotificationsProvider;
    public final javax.inject.Provider<com.rennonix.offline.manager.OfflineManager> offlineManagerProvider;
    public final DelegatingProvider videoDetailsViewModelFactory;

    /**
     * Assignment order matters: each provider takes fields assigned above it, so a line may only
     * move below all of its inputs. The module argument feeds only the event tracker, session and
     * analytics logger.
     */
    public AppComponent(androidx.compose.animation.core.o_2 module, LoomApplication application, app.config.ServerConfig serverConfig, app.config.AppInfo appInfo, app.config.DeviceInfo deviceInfo) {
        kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
        // The three config objects are kept as plain fields; getServerConfig returns its one
        // directly. They are also wrapped in DelegatingProvider for the
        // graph below.
        this.serverConfig = serverConfig;
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
        this.applicationInstance = DelegatingProvider.ofInstance(application);
        this.contextProvider = dagger.internal.DoubleCheck.provider(this.applicationInstance);
        // ServiceFactory, AnalyticsFactory, AuthFeatureFactory and similar classes recur with
        // different trailing numbers and produce different field types. Keep each number paired
        // with the field it builds.
        this.storageLayoutProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.analytics.AnalyticsFactory(this.contextProvider, 5));
        this.appInfoInstance = DelegatingProvider.ofInstance(appInfo);
        this.baseUrlProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(this.appInfoInstance, 8));
        this.serverConfigInstance = DelegatingProvider.ofInstance(serverConfig);
        // Not passed through DoubleCheck.provider like its neighbours. The same instance goes to the HTTP
        // client, AuthSwitchProvider and playback events tracking.
        this.networkSwitchProvider = new com.rennonix.commonnet.NetworkSwitchProvider(this.baseUrlProvider, this.serverConfigInstance, this.appInfoInstance, 0);
        this.httpClientProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.i18n.ServiceFactory(this.networkSwitchProvider, 4));
        this.eventTrackerProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.analytics.AnalyticsFactory(module, this.contextProvider));
        this.apolloClientProvider = dagger.internal.DoubleCheck.provider(new LoomApolloClientFactory(this.httpClientProvider, this.eventTrackerProvider, this.serverConfigInstance, this.appInfoInstance));
        this.videoApiProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(this.apolloClientProvider, 0));
        this.featureFlagsStorageProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.featureflags.internal.FeatureFlagsFactory(this.videoApiProvider, this.appInfoInstance));
        this.deviceIdProvider = dagger.internal.DoubleCheck.provider(com.rennonix.featureflags.UuidSupplier.InstanceHolder.INSTANCE);
        // Built from NullTertiaryProvider, whose get returns null. The feature-flag repository
        // below receives that provider as its current-user input.
        this.currentUserProvider = dagger.internal.DoubleCheck.provider(NullTertiaryProvider.NullTertiaryProviderHolder.instance);
        this.featureFlagRepositoryProvider = dagger.internal.DoubleCheck.provider(new FeatureFlagSetFactory(this.storageLayoutProvider, this.featureFlagsStorageProvider, this.deviceIdProvider, this.currentUserProvider));
        this.sessionProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.analytics.AnalyticsSessionFactory(module, this.applicationInstance, this.appInfoInstance));
        this.analyticsLoggerProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.analytics.AnalyticsLoggerFactory(module, this.contextProvider, this.eventTrackerProvider, this.sessionProvider, new com.rennonix.analytics.AnalyticsFactory(this.contextProvider, 1)));
        // Built from DefaultTimeSourceProvider, whose get returns a new DefaultUrlHandler. The
        // field type, not the holder's name, shows what it supplies.
        this.urlHandlerProvider = dagger.internal.DoubleCheck.provider(DefaultTimeSourceProvider.DefaultTimeSourceProviderHolder.instance);
        this.imageLoaderProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.coilconfig.DependencyProvider(this.contextProvider, this.storageLayoutProvider, 0));
        // Built from NullPrimaryProvider, whose get returns null. It feeds the comment input
        // creator below.
        this.contactsRepositoryProvider = dagger.internal.DoubleCheck.provider(NullPrimaryProvider.NullPrimaryProviderHolder.instance);
        this.accountSettingsProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.useraccount.internal.UserAccountDependencyFactory(this.serverConfigInstance, 3));
        this.localStorageProvider = dagger.internal.DoubleCheck.provider(new AuthFeatureFactory(this.contextProvider, 3));
        this.deviceInfoInstance = DelegatingProvider.ofInstance(deviceInfo);
        // Creators receive providers, not resolved objects. Only the factory wrapping each creator
        // is stored, and its getter casts it out of source.
        a3.CommentInputViewModelCreator commentInputViewModelCreator = new a3.CommentInputViewModelCreator(this.contactsRepositoryProvider, this.accountSettingsProvider, this.localStorageProvider, this.deviceInfoInstance);
        this.commentInputViewModelFactory = DelegatingProvider.ofInstance(new com.rennonix.comments.ui.input.RealCommentInputViewModelFactory(commentInputViewModelCreator));
        this.databaseProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(this.contextProvider, 5));
        this.downloadDaoProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.auth.internal.AuthDataFactory(this.databaseProvider, 5));
        this.sendEmailVerificationProvider = dagger.internal.DoubleCheck.provider(new DelegatingProvider(0, this.videoApiProvider));
        this.verifyEmailProvider = dagger.internal.DoubleCheck.provider(new AuthFeatureFactory(this.videoApiProvider, 0));
        // Local only; it goes to the auth repository and is not kept as a field.
        com.rennonix.auth.AuthSwitchProvider authSwitchProvider = new com.rennonix.auth.AuthSwitchProvider(this.contextProvider, this.networkSwitchProvider, 0);
        this.authRepositoryProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.auth.AuthServiceFactory(this.contextProvider, this.eventTrackerProvider, this.serverConfigInstance, this.appInfoInstance, this.sendEmailVerificationProvider, this.verifyEmailProvider, authSwitchProvider));
        this.recordingSessionDaoProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.analytics.AnalyticsFactory(this.databaseProvider, 4));
        this.userManagerProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.i18n.ServiceFactory(this.recordingSessionDaoProvider, 2));
        this.stringResourcesProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.i18n.ServiceFactory(this.contextProvider, 0));
        com.rennonix.login.ui.AuthProcessingViewModelCreator authProcessingViewModelCreator = new com.rennonix.login.ui.AuthProcessingViewModelCreator(this.appInfoInstance, this.authRepositoryProvider, this.userManagerProvider, this.analyticsLoggerProvider);
        this.authProcessingViewModelFactory = DelegatingProvider.ofInstance(new com.rennonix.login.ui.RealAuthProcessingViewModelFactory(authProcessingViewModelCreator));
        this.accountPreferencesProvider = dagger.internal.DoubleCheck.provider(new CommentsServiceProvider(this.serverConfigInstance, 6));
        this.connectivityMonitorProvider = dagger.internal.DoubleCheck.provider(new AuthFeatureFactory(this.contextProvider, 6));
        this.exoPlayerFactoryProvider = dagger.internal.DoubleCheck.provider(new AuthFeatureFactory(this.contextProvider, 1));
        this.playbackSourceFactoryProvider = dagger.internal.DoubleCheck.provider(new CommentsServiceProvider(this.contextProvider, 3));
        this.locationProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(this.httpClientProvider, 1));
        this.videoDownloaderProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.downloading.VideoDownloaderFactory(this.contextProvider, this.downloadDaoProvider, this.storageLayoutProvider, 0));
        this.reactionsWebServiceProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.coilconfig.DependencyProvider(this.httpClientProvider, this.serverConfigInstance, 1));
        this.emojiMapperProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.player.PlayerServiceProvider(this.reactionsWebServiceProvider, this.storageLayoutProvider, 1));
        this.socketClientProvider = dagger.internal.DoubleCheck.provider(new DelegatingProvider(1, this.httpClientProvider));
        this.fileUploaderProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.fileuploading.FileUploadFactory(this.contextProvider, 0));
        this.workManagerProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(this.applicationInstance, 7));
        this.appRouterProvider = dagger.internal.DoubleCheck.provider(new AuthFeatureFactory(this.applicationInstance, 5));
        this.featureFlagProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.auth.internal.AuthDataFactory(this.featureFlagRepositoryProvider, 2));
        // Built from NullSenaryProvider, whose get returns null. The player creator receives it.
        this.ratePromptManagerProvider = dagger.internal.DoubleCheck.provider(NullSenaryProvider.NullSenaryProviderHolder.instance);
        this.videoMetadataWebServiceProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.useraccount.internal.UserAccountDependencyFactory(this.videoApiProvider, 1));
        this.timeSourceProvider = dagger.internal.DoubleCheck.provider(com.rennonix.commonnet.NetworkClientProvider.InstanceHolder.INSTANCE);
        this.videoMetadataRepositoryProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.tokenstorage.DependencyProvider(this.videoMetadataWebServiceProvider, this.timeSourceProvider, 1));
        this.userRolesProvider = dagger.internal.DoubleCheck.provider(DefaultUserRolesProvider.DefaultUserRolesProviderHolder.instance);
        this.playerSessionTrackerProvider = dagger.internal.DoubleCheck.provider(com.rennonix.player.PlayerSessionTrackerProvider.InstanceHolder.INSTANCE);
        this.playbackEventsTrackerProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.analytics.PlaybackAnalyticsFactory(this.contextProvider, this.networkSwitchProvider, this.baseUrlProvider, this.timeSourceProvider, this.playerSessionTrackerProvider));
        this.mediaRepositoryProvider = dagger.internal.DoubleCheck.provider(DefaultMediaRepositoryProvider.DefaultMediaRepositoryProviderHolder.instance);
        // Built from NullSecondaryProvider, whose get returns null. The player creator receives
        // it.
        this.viewerPreferencesProvider = dagger.internal.DoubleCheck.provider(NullSecondaryProvider.NullSecondaryProviderHolder.instance);
        // Arguments are positional and must follow the creator's constructor order.
        com.rennonix.player.PlayerViewModelCreator playerViewModelCreator = new com.rennonix.player.PlayerViewModelCreator(this.exoPlayerFactoryProvider, this.playbackSourceFactoryProvider, this.ratePromptManagerProvider, this.videoMetadataRepositoryProvider, this.analyticsLoggerProvider, this.userRolesProvider, this.playbackEventsTrackerProvider, this.mediaRepositoryProvider, this.viewerPreferencesProvider, this.stringResourcesProvider, this.locationProvider);
        this.playerItemFactory = DelegatingProvider.ofInstance(new com.rennonix.player.RealPlayerItemFactory(playerViewModelCreator));
        this.noAuthReactionsWebServiceProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(this.videoApiProvider, 3));
        this.noAuthReactionsRepositoryProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.rateprompt.data.RatePromptComponentProvider(this.noAuthReactionsWebServiceProvider, this.stringResourcesProvider, 1));
        // Built from NullSeptenaryProvider, whose get returns null. The reaction bar creator
        // receives it.
        this.skinTonePreferencesProvider = dagger.internal.DoubleCheck.provider(NullSeptenaryProvider.NullSeptenaryProviderHolder.instance);
        ReactionBarViewModelCreator reactionBarViewModelCreator = new ReactionBarViewModelCreator(this.noAuthReactionsRepositoryProvider, this.emojiMapperProvider, this.skinTonePreferencesProvider);
        this.reactionBarViewModelFactory = DelegatingProvider.ofInstance(new com.rennonix.reactions.ui.RealReactionBarViewModelFactory(reactionBarViewModelCreator));
        this.commentsWebServiceProvider = dagger.internal.DoubleCheck.provider(new CommentsServiceProvider(this.videoApiProvider, 0));
        this.commentsRepositoryProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.auth.AuthSwitchProvider(this.commentsWebServiceProvider, this.stringResourcesProvider, 1));
        this.userAccountRepositoryProvider = dagger.internal.DoubleCheck.provider(DefaultUserAccountRepositoryProvider.DefaultUserAccountRepositoryProviderHolder.instance);
        this.videosDownloadServiceProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.downloading.VideosDownloadServiceFactory(this.videoMetadataRepositoryProvider, this.stringResourcesProvider, this.videoDownloaderProvider));
        // pushNotificationsProvider and offlineManagerProvider both come from holders whose get
        // returns null. Both go to the video details creator.
        this.pushNotificationsProvider = dagger.internal.DoubleCheck.provider(NullQuaternaryProvider.NullQuaternaryProviderHolder.instance);
        this.offlineManagerProvider = dagger.internal.DoubleCheck.provider(NullQuinaryProvider.NullQuinaryProviderHolder.instance);
        // Seventeen providers, passed by position; their order must match the creator's
        // constructor.
        VideoDetailsViewModelCreator videoDetailsViewModelCreator = new VideoDetailsViewModelCreator(this.videoMetadataRepositoryProvider, this.commentsRepositoryProvider, this.noAuthReactionsRepositoryProvider, this.accountSettingsProvider, this.accountPreferencesProvider, this.userRolesProvider, this.userAccountRepositoryProvider, this.stringResourcesProvider, this.featureFlagProvider, this.videosDownloadServiceProvider, this.pushNotificationsProvider, this.analyticsLoggerProvider, this.offlineManagerProvider, this.emojiMapperProvider, this.localStorageProvider, this.deviceInfoInstance, this.locationProvider);
        this.videoDetailsViewModelFactory = DelegatingProvider.ofInstance(new RealVideoDetailsViewModelFactory(videoDetailsViewModelCreator));
    }

    @Override
    public final CommentInputViewModelFactory getCommentInputViewModelFactory() {
        // Reads source directly instead of calling get(). The cast throws ClassCastException at
        // call time if the wrapped object is not a CommentInputViewModelFactory.
        return (CommentInputViewModelFactory) this.commentInputViewModelFactory.source;
    }

    @Override
    public final com.rennonix.featureflags.FeatureFlagProvider getFeatureFlagProvider() {
        // Each call goes through get() on the stored provider.
        return (com.rennonix.featureflags.FeatureFlagProvider) this.featureFlagProvider.get();
    }

    @Override
    public final auth.login.AuthActionStorage getAppRouter() {
        return (auth.login.AuthActionStorage) this.appRouterProvider.get();
    }

    @Override
    public final com.rennonix.analytics.AnalyticsLogger getAnalytics() {
        return (com.rennonix.analytics.AnalyticsLogger) this.analyticsLoggerProvider.get();
    }

    @Override
    public final coil.ImageLoader getImageLoader() {
        return (coil.ImageLoader) this.imageLoaderProvider.get();
    }

    @Override
    public final com.rennonix.i18n.StringResources getStringResources() {
        return (com.rennonix.i18n.StringResources) this.stringResourcesProvider.get();
    }

    @Override
    public final com.rennonix.featureflags.FeatureFlagRepository getFeatureFlagRepository() {
        return (com.rennonix.featureflags.FeatureFlagRepository) this.featureFlagRepositoryProvider.get();
    }

    @Override
    public final app.navigation.links.UrlHandler getUrlHandler() {
        return (app.navigation.links.UrlHandler) this.urlHandlerProvider.get();
    }

    @Override
    public final com.rennonix.login.ui.AuthProcessingViewModelFactory getAuthProcessingViewModelFactory() {
        return (com.rennonix.login.ui.AuthProcessingViewModelFactory) this.authProcessingViewModelFactory.source;
    }

    @Override
    public final app.config.ServerConfig getServerConfig() {
        return this.serverConfig;
    }

    public final media.storage.StorageLayout getStorageLayout() {
        return (media.storage.StorageLayout) this.storageLayoutProvider.get();
    }

    @Override
    public final com.rennonix.usermanagement.UserManager getUserManager() {
        return (com.rennonix.usermanagement.UserManager) this.userManagerProvider.get();
    }

    @Override
    public final com.rennonix.reactions.ui.ReactionBarViewModelFactory getReactionBarViewModelFactory() {
        return (com.rennonix.reactions.ui.ReactionBarViewModelFactory) this.reactionBarViewModelFactory.source;
    }

    @Override
    public final VideoDetailsViewModelFactory getVideoDetailsViewModelFactory() {
        return (VideoDetailsViewModelFactory) this.videoDetailsViewModelFactory.source;
    }

    @Override
    public final PlayerItemFactory getPlayerItemFactory() {
        return (PlayerItemFactory) this.playerItemFactory.source;
    }
}
