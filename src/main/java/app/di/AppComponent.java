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

import okhttp3.u_2;

/**
 * Application-wide dependency graph. Every provider is created once in the constructor. Getters
 * return either a provider's get() result or a stored factory instance.
 */
public final class AppComponent implements com.rennonix.dev.ui.DevSettingsHost, com.rennonix.comments.ui.input.CommentInputDependencies, qf.ModuleDependencies, AppDependencies, app.analytics.ComponentDependencies, com.rennonix.player.PlayerHost, com.rennonix.reactions.ui.ReactionMenuStateHolder, com.rennonix.videodetails.VideoDetailsDependencies, app.lifecycle.ScreenDependencies {
    public final app.config.ServerConfig serverConfig;
    public final app.config.AccountStore accountStore;
    public final app.config.AppConfig appConfig;
    public final DelegatingProvider applicationInstance;
    public final ih.b_2<Context> contextProvider;
    public final ih.b_2<media.storage.ContextStorageLayout> storageLayoutProvider;
    public final DelegatingProvider serverConfigInstance;
    public final ih.b_2<String> baseUrlProvider;
    public final DelegatingProvider accountStoreInstance;
    public final com.rennonix.commonnet.NetworkSwitchProvider networkSwitchProvider;
    public final ih.b_2<u_2> httpClientProvider;
    public final ih.b_2<t9.EventTracker> eventTrackerProvider;
    public final ih.b_2<com.rennonix.api.LoomApolloClient> apolloClientProvider;
    public final ih.b_2<LoomApolloVideoApi> videoApiProvider;
    public final ih.b_2<com.rennonix.featureflags.internal.FeatureFlagsStorage> featureFlagsStorageProvider;
    public final ih.b_2<String> deviceIdProvider;
    public final ih.b_2<com.rennonix.useraccount.CurrentUser> currentUserProvider;
    public final ih.b_2<com.rennonix.featureflags.FeatureFlagRepository> featureFlagRepositoryProvider;
    public final ih.b_2<app.session.MutableSession> sessionProvider;
    public final ih.b_2<com.rennonix.analytics.AnalyticsLogger> analyticsLoggerProvider;
    public final ih.b_2<app.navigation.links.UrlHandler> urlHandlerProvider;
    public final ih.b_2<coil.f_2> imageLoaderProvider;
    public final ih.b_2<com.rennonix.contacts.data.ContactsRepository> contactsRepositoryProvider;
    public final ih.b_2<app.config.AccountSettings> accountSettingsProvider;
    public final ih.b_2<ag.LocalStorage> localStorageProvider;
    public final DelegatingProvider appConfigInstance;
    public final DelegatingProvider commentInputViewModelFactory;
    public final ih.b_2<LoomAppDatabase> databaseProvider;
    public final ih.b_2<app.download.task.DownloadDao> downloadDaoProvider;
    public final ih.b_2<SendEmailVerificationWebService> sendEmailVerificationProvider;
    public final ih.b_2<VerifyEmailWebService> verifyEmailProvider;
    public final ih.b_2<com.rennonix.auth.AuthRepository> authRepositoryProvider;
    public final ih.b_2<RecordingSessionDao> recordingSessionDaoProvider;
    public final ih.b_2<com.rennonix.usermanagement.UserManager> userManagerProvider;
    public final ih.b_2<com.rennonix.i18n.StringResources> stringResourcesProvider;
    public final DelegatingProvider authProcessingViewModelFactory;
    public final ih.b_2<app.config.AccountPreferences> accountPreferencesProvider;
    public final ih.b_2<com.rennonix.commonnet.ConnectivityMonitor> connectivityMonitorProvider;
    public final ih.b_2<com.rennonix.player.ExoPlayerFactory> exoPlayerFactoryProvider;
    public final ih.b_2<com.rennonix.player.PlaybackSourceFactory> playbackSourceFactoryProvider;
    public final ih.b_2<com.rennonix.location.LocationProvider> locationProvider;
    public final ih.b_2<com.rennonix.downloading.VideoDownloader> videoDownloaderProvider;
    public final ih.b_2<com.rennonix.reactions.data.ReactionsWebService> reactionsWebServiceProvider;
    public final ih.b_2<RealReactionEmojiMapper> emojiMapperProvider;
    public final ih.b_2<com.rennonix.commonnet.SocketClient> socketClientProvider;
    public final ih.b_2<com.rennonix.fileuploading.FileUploader> fileUploaderProvider;
    public final ih.b_2<androidx.work.u_2> workManagerProvider;
    public final ih.b_2<auth.login.AppRouter> appRouterProvider;
    public final ih.b_2<com.rennonix.featureflags.FeatureFlagProvider> featureFlagProvider;
    public final ih.b_2<com.rennonix.rateprompt.data.RatePromptManager> ratePromptManagerProvider;
    public final ih.b_2<com.rennonix.videos.metadata.data.VideoMetadataWebService> videoMetadataWebServiceProvider;
    public final ih.b_2<com.rennonix.commonnet.TimeSource> timeSourceProvider;
    public final ih.b_2<com.rennonix.videos.metadata.data.VideoMetadataRepository> videoMetadataRepositoryProvider;
    public final ih.b_2<com.rennonix.usermanagement.UserRoles> userRolesProvider;
    public final ih.b_2<PlayerSessionTracker> playerSessionTrackerProvider;
    public final ih.b_2<com.rennonix.player.PlaybackEventsTracker> playbackEventsTrackerProvider;
    public final ih.b_2<com.rennonix.videos.media.data.MediaRepository> mediaRepositoryProvider;
    public final ih.b_2<com.rennonix.preferences.ViewerPreferences> viewerPreferencesProvider;
    public final DelegatingProvider playerItemFactory;
    public final ih.b_2<RealNoAuthReactionsWebService> noAuthReactionsWebServiceProvider;
    public final ih.b_2<RealNoAuthReactionsRepository> noAuthReactionsRepositoryProvider;
    public final ih.b_2<SkinTonePreferences> skinTonePreferencesProvider;
    public final DelegatingProvider reactionBarViewModelFactory;
    public final ih.b_2<NoAuthCommentsWebService> commentsWebServiceProvider;
    public final ih.b_2<com.rennonix.comments.data.CommentsRepository> commentsRepositoryProvider;
    public final ih.b_2<com.rennonix.useraccount.UserAccountRepository> userAccountRepositoryProvider;
    public final ih.b_2<com.rennonix.downloading.VideosDownloadService> videosDownloadServiceProvider;
    public final ih.b_2<com.rennonix.pushnotifications.data.PushNotificationsWebService> pushNotificationsProvider;
    public final ih.b_2<com.rennonix.offline.manager.OfflineManager> offlineManagerProvider;
    public final DelegatingProvider videoDetailsViewModelFactory;

    /**
     * Assignment order matters: each provider takes fields assigned above it, so a line may only
     * move below all of its inputs. The module argument feeds only the event tracker, session and
     * analytics logger.
     */
    public AppComponent(androidx.compose.animation.core.o_2 module, LoomApplication application, app.config.AccountStore accountStore, app.config.ServerConfig serverConfig, app.config.AppConfig appConfig) {
        kotlinx.coroutines.d0_2.a(io.sentry.config.b_2.c());
        // The three config objects are kept as plain fields, which getAccountStore and
        // getServerConfig return directly. They are also wrapped in DelegatingProvider for the
        // graph below.
        this.serverConfig = serverConfig;
        this.accountStore = accountStore;
        this.appConfig = appConfig;
        this.applicationInstance = DelegatingProvider.ofInstance(application);
        this.contextProvider = ih.a_2.a(this.applicationInstance);
        // ServiceFactory, AnalyticsFactory, AuthFeatureFactory and similar classes recur with
        // different trailing numbers and produce different field types. Keep each number paired
        // with the field it builds.
        this.storageLayoutProvider = ih.a_2.a(new com.rennonix.analytics.AnalyticsFactory(this.contextProvider, 5));
        this.serverConfigInstance = DelegatingProvider.ofInstance(serverConfig);
        this.baseUrlProvider = ih.a_2.a(new ServiceFactory(this.serverConfigInstance, 8));
        this.accountStoreInstance = DelegatingProvider.ofInstance(accountStore);
        // Not passed through ih.a_2.a like its neighbours. The same instance goes to the HTTP
        // client, AuthSwitchProvider and playback events tracking.
        this.networkSwitchProvider = new com.rennonix.commonnet.NetworkSwitchProvider(this.baseUrlProvider, this.accountStoreInstance, this.serverConfigInstance, 0);
        this.httpClientProvider = ih.a_2.a(new com.rennonix.i18n.ServiceFactory(this.networkSwitchProvider, 4));
        this.eventTrackerProvider = ih.a_2.a(new com.rennonix.analytics.AnalyticsFactory(module, this.contextProvider));
        this.apolloClientProvider = ih.a_2.a(new LoomApolloClientFactory(this.httpClientProvider, this.eventTrackerProvider, this.accountStoreInstance, this.serverConfigInstance));
        this.videoApiProvider = ih.a_2.a(new ServiceProvider(this.apolloClientProvider, 0));
        this.featureFlagsStorageProvider = ih.a_2.a(new com.rennonix.featureflags.internal.FeatureFlagsFactory(this.videoApiProvider, this.serverConfigInstance));
        this.deviceIdProvider = ih.a_2.a(com.rennonix.featureflags.UuidSupplier.InstanceHolder.INSTANCE);
        // Built from NullTertiaryProvider, whose get returns null. The feature-flag repository
        // below receives that provider as its current-user input.
        this.currentUserProvider = ih.a_2.a(NullTertiaryProvider.NullTertiaryProviderHolder.instance);
        this.featureFlagRepositoryProvider = ih.a_2.a(new FeatureFlagSetFactory(this.storageLayoutProvider, this.featureFlagsStorageProvider, this.deviceIdProvider, this.currentUserProvider));
        this.sessionProvider = ih.a_2.a(new com.rennonix.analytics.AnalyticsSessionFactory(module, this.applicationInstance, this.serverConfigInstance));
        this.analyticsLoggerProvider = ih.a_2.a(new com.rennonix.analytics.AnalyticsLoggerFactory(module, this.contextProvider, this.eventTrackerProvider, this.sessionProvider, new com.rennonix.analytics.AnalyticsFactory(this.contextProvider, 1)));
        // Built from DefaultTimeSourceProvider, whose get returns a new DefaultUrlHandler. The
        // field type, not the holder's name, shows what it supplies.
        this.urlHandlerProvider = ih.a_2.a(DefaultTimeSourceProvider.DefaultTimeSourceProviderHolder.instance);
        this.imageLoaderProvider = ih.a_2.a(new com.rennonix.coilconfig.DependencyProvider(this.contextProvider, this.storageLayoutProvider, 0));
        // Built from NullPrimaryProvider, whose get returns null. It feeds the comment input
        // creator below.
        this.contactsRepositoryProvider = ih.a_2.a(NullPrimaryProvider.NullPrimaryProviderHolder.instance);
        this.accountSettingsProvider = ih.a_2.a(new com.rennonix.useraccount.internal.UserAccountDependencyFactory(this.accountStoreInstance, 3));
        this.localStorageProvider = ih.a_2.a(new AuthFeatureFactory(this.contextProvider, 3));
        this.appConfigInstance = DelegatingProvider.ofInstance(appConfig);
        // Creators receive providers, not resolved objects. Only the factory wrapping each creator
        // is stored, and its getter casts it out of source.
        a3.CommentInputViewModelCreator commentInputViewModelCreator = new a3.CommentInputViewModelCreator(this.contactsRepositoryProvider, this.accountSettingsProvider, this.localStorageProvider, this.appConfigInstance);
        this.commentInputViewModelFactory = DelegatingProvider.ofInstance(new com.rennonix.comments.ui.input.RealCommentInputViewModelFactory(commentInputViewModelCreator));
        this.databaseProvider = ih.a_2.a(new ServiceProvider(this.contextProvider, 5));
        this.downloadDaoProvider = ih.a_2.a(new com.rennonix.auth.internal.AuthDataFactory(this.databaseProvider, 5));
        this.sendEmailVerificationProvider = ih.a_2.a(new DelegatingProvider(0, this.videoApiProvider));
        this.verifyEmailProvider = ih.a_2.a(new AuthFeatureFactory(this.videoApiProvider, 0));
        // Local only; it goes to the auth repository and is not kept as a field.
        com.rennonix.auth.AuthSwitchProvider authSwitchProvider = new com.rennonix.auth.AuthSwitchProvider(this.contextProvider, this.networkSwitchProvider, 0);
        this.authRepositoryProvider = ih.a_2.a(new com.rennonix.auth.AuthServiceFactory(this.contextProvider, this.eventTrackerProvider, this.accountStoreInstance, this.serverConfigInstance, this.sendEmailVerificationProvider, this.verifyEmailProvider, authSwitchProvider));
        this.recordingSessionDaoProvider = ih.a_2.a(new com.rennonix.analytics.AnalyticsFactory(this.databaseProvider, 4));
        this.userManagerProvider = ih.a_2.a(new com.rennonix.i18n.ServiceFactory(this.recordingSessionDaoProvider, 2));
        this.stringResourcesProvider = ih.a_2.a(new com.rennonix.i18n.ServiceFactory(this.contextProvider, 0));
        com.rennonix.login.ui.AuthProcessingViewModelCreator authProcessingViewModelCreator = new com.rennonix.login.ui.AuthProcessingViewModelCreator(this.serverConfigInstance, this.authRepositoryProvider, this.userManagerProvider, this.analyticsLoggerProvider);
        this.authProcessingViewModelFactory = DelegatingProvider.ofInstance(new com.rennonix.login.ui.RealAuthProcessingViewModelFactory(authProcessingViewModelCreator));
        this.accountPreferencesProvider = ih.a_2.a(new CommentsServiceProvider(this.accountStoreInstance, 6));
        this.connectivityMonitorProvider = ih.a_2.a(new AuthFeatureFactory(this.contextProvider, 6));
        this.exoPlayerFactoryProvider = ih.a_2.a(new AuthFeatureFactory(this.contextProvider, 1));
        this.playbackSourceFactoryProvider = ih.a_2.a(new CommentsServiceProvider(this.contextProvider, 3));
        this.locationProvider = ih.a_2.a(new ServiceFactory(this.httpClientProvider, 1));
        this.videoDownloaderProvider = ih.a_2.a(new com.rennonix.downloading.VideoDownloaderFactory(this.contextProvider, this.downloadDaoProvider, this.storageLayoutProvider, 0));
        this.reactionsWebServiceProvider = ih.a_2.a(new com.rennonix.coilconfig.DependencyProvider(this.httpClientProvider, this.accountStoreInstance, 1));
        this.emojiMapperProvider = ih.a_2.a(new com.rennonix.player.PlayerServiceProvider(this.reactionsWebServiceProvider, this.storageLayoutProvider, 1));
        this.socketClientProvider = ih.a_2.a(new DelegatingProvider(1, this.httpClientProvider));
        this.fileUploaderProvider = ih.a_2.a(new com.rennonix.fileuploading.FileUploadFactory(this.contextProvider, 0));
        this.workManagerProvider = ih.a_2.a(new ServiceFactory(this.applicationInstance, 7));
        this.appRouterProvider = ih.a_2.a(new AuthFeatureFactory(this.applicationInstance, 5));
        this.featureFlagProvider = ih.a_2.a(new com.rennonix.auth.internal.AuthDataFactory(this.featureFlagRepositoryProvider, 2));
        // Built from NullSenaryProvider, whose get returns null. The player creator receives it.
        this.ratePromptManagerProvider = ih.a_2.a(NullSenaryProvider.NullSenaryProviderHolder.instance);
        this.videoMetadataWebServiceProvider = ih.a_2.a(new com.rennonix.useraccount.internal.UserAccountDependencyFactory(this.videoApiProvider, 1));
        this.timeSourceProvider = ih.a_2.a(com.rennonix.commonnet.TimeSourceProvider.InstanceHolder.INSTANCE);
        this.videoMetadataRepositoryProvider = ih.a_2.a(new com.rennonix.tokenstorage.TokenStorageFactory(this.videoMetadataWebServiceProvider, this.timeSourceProvider, 1));
        this.userRolesProvider = ih.a_2.a(DefaultUserRolesProvider.DefaultUserRolesProviderHolder.instance);
        this.playerSessionTrackerProvider = ih.a_2.a(com.rennonix.player.PlayerSessionTrackerProvider.InstanceHolder.INSTANCE);
        this.playbackEventsTrackerProvider = ih.a_2.a(new com.rennonix.analytics.PlaybackAnalyticsFactory(this.contextProvider, this.networkSwitchProvider, this.baseUrlProvider, this.timeSourceProvider, this.playerSessionTrackerProvider));
        this.mediaRepositoryProvider = ih.a_2.a(DefaultMediaRepositoryProvider.DefaultMediaRepositoryProviderHolder.instance);
        // Built from NullSecondaryProvider, whose get returns null. The player creator receives
        // it.
        this.viewerPreferencesProvider = ih.a_2.a(NullSecondaryProvider.NullSecondaryProviderHolder.instance);
        // Arguments are positional and must follow the creator's constructor order.
        com.rennonix.player.PlayerViewModelCreator playerViewModelCreator = new com.rennonix.player.PlayerViewModelCreator(this.exoPlayerFactoryProvider, this.playbackSourceFactoryProvider, this.ratePromptManagerProvider, this.videoMetadataRepositoryProvider, this.analyticsLoggerProvider, this.userRolesProvider, this.playbackEventsTrackerProvider, this.mediaRepositoryProvider, this.viewerPreferencesProvider, this.stringResourcesProvider, this.locationProvider);
        this.playerItemFactory = DelegatingProvider.ofInstance(new com.rennonix.player.RealPlayerItemFactory(playerViewModelCreator));
        this.noAuthReactionsWebServiceProvider = ih.a_2.a(new ServiceFactory(this.videoApiProvider, 3));
        this.noAuthReactionsRepositoryProvider = ih.a_2.a(new com.rennonix.rateprompt.data.RatePromptComponentProvider(this.noAuthReactionsWebServiceProvider, this.stringResourcesProvider, 1));
        // Built from NullSeptenaryProvider, whose get returns null. The reaction bar creator
        // receives it.
        this.skinTonePreferencesProvider = ih.a_2.a(NullSeptenaryProvider.NullSeptenaryProviderHolder.instance);
        ReactionBarViewModelCreator reactionBarViewModelCreator = new ReactionBarViewModelCreator(this.noAuthReactionsRepositoryProvider, this.emojiMapperProvider, this.skinTonePreferencesProvider);
        this.reactionBarViewModelFactory = DelegatingProvider.ofInstance(new com.rennonix.reactions.ui.RealReactionBarViewModelFactory(reactionBarViewModelCreator));
        this.commentsWebServiceProvider = ih.a_2.a(new CommentsServiceProvider(this.videoApiProvider, 0));
        this.commentsRepositoryProvider = ih.a_2.a(new com.rennonix.auth.AuthSwitchProvider(this.commentsWebServiceProvider, this.stringResourcesProvider, 1));
        this.userAccountRepositoryProvider = ih.a_2.a(DefaultUserAccountRepositoryProvider.DefaultUserAccountRepositoryProviderHolder.instance);
        this.videosDownloadServiceProvider = ih.a_2.a(new com.rennonix.downloading.VideosDownloadServiceFactory(this.videoMetadataRepositoryProvider, this.stringResourcesProvider, this.videoDownloaderProvider));
        // pushNotificationsProvider and offlineManagerProvider both come from holders whose get
        // returns null. Both go to the video details creator.
        this.pushNotificationsProvider = ih.a_2.a(NullQuaternaryProvider.NullQuaternaryProviderHolder.instance);
        this.offlineManagerProvider = ih.a_2.a(NullQuinaryProvider.NullQuinaryProviderHolder.instance);
        // Seventeen providers, passed by position; their order must match the creator's
        // constructor.
        VideoDetailsViewModelCreator videoDetailsViewModelCreator = new VideoDetailsViewModelCreator(this.videoMetadataRepositoryProvider, this.commentsRepositoryProvider, this.noAuthReactionsRepositoryProvider, this.accountSettingsProvider, this.accountPreferencesProvider, this.userRolesProvider, this.userAccountRepositoryProvider, this.stringResourcesProvider, this.featureFlagProvider, this.videosDownloadServiceProvider, this.pushNotificationsProvider, this.analyticsLoggerProvider, this.offlineManagerProvider, this.emojiMapperProvider, this.localStorageProvider, this.appConfigInstance, this.locationProvider);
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
    public final auth.login.AppRouter getAppRouter() {
        return (auth.login.AppRouter) this.appRouterProvider.get();
    }

    @Override
    public final com.rennonix.analytics.AnalyticsLogger getAnalytics() {
        return (com.rennonix.analytics.AnalyticsLogger) this.analyticsLoggerProvider.get();
    }

    @Override
    public final coil.f_2 getImageLoader() {
        return (coil.f_2) this.imageLoaderProvider.get();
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
    public final app.config.AccountStore getAccountStore() {
        // Returns the constructor argument itself, not its DelegatingProvider wrapper.
        return this.accountStore;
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
