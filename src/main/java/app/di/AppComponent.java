/*
 * Builds the application's dependency graph in the constructor, from the application, an extra
 * module argument and three config objects, and serves it through getters that implement the
 * screens' and services' dependency interfaces. Most services sit behind Dagger DoubleCheck
 * providers: each is created on its first get() and shared after that. Others are plain lambdas
 * that build a new object on every get(), or DelegatingProvider wrappers whose getters read value
 * directly. Services tied to the signed-in user come from CurrentUserProviders. The constructor's
 * order matters, because a provider must be assigned before any provider built from it.
 */
package app.di;

import android.content.Context;

import com.rennonix.android.LoomApplication;
import com.rennonix.api.LoomApolloClientProvider;
import com.rennonix.api.ApolloVideoApi;
import com.rennonix.api.ServiceProvider;
import com.rennonix.app.ui.AppDependencies;
import com.rennonix.auth.internal.AuthFeatureFactory;
import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.auth.internal.SendEmailVerificationWebService;
import com.rennonix.auth.internal.VerifyEmailWebService;
import com.rennonix.comments.data.CommentsServiceProvider;
import com.rennonix.comments.data.NoAuthCommentsWebService;
import com.rennonix.comments.ui.input.CommentInputFactory;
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
import com.rennonix.api.ApolloLoomRepository;
import com.rennonix.commonui.DisplayInfo;
import com.rennonix.concourse.ui.ScreenPresenterFactory;
import com.rennonix.concourse.ui.ScreenDependencies;
import com.rennonix.home.ui.HomeViewModelFactory;
import com.rennonix.home.ui.HomePresenterFactory;
import com.rennonix.concourse.ui.ConcourseViewModelFactory;
import com.rennonix.notificationslist.ui.NotificationsListFactory;
import com.rennonix.notificationslist.ui.NotificationsListDependencies;
import com.rennonix.recording.ui.RecordingDeckViewModelFactory;
import com.rennonix.recording.ui.RecordingPresenterFactory;
import com.rennonix.recording.ui.RecordingPresenterDependencies;
import com.rennonix.recording.ui.RecordingFactory;
import com.rennonix.recording.ui.ViewModelFactory;
import com.rennonix.recording.ui.ViewModelDependencies;
import com.rennonix.search.ui.SearchScreenProviders;
import com.rennonix.settings.SettingsViewModelFactory;

import app.db.dao.RecordingSessionDao;

import okhttp3.OkHttpClient;

public final class AppComponent implements com.rennonix.uploading.data.UploadStorageProvider, com.rennonix.dev.ui.DevSettingsHost, com.rennonix.comments.ui.input.CommentInputDependencies, AppDependencies, com.rennonix.player.PlayerHost, com.rennonix.reactions.ui.ReactionMenuStateHolder, com.rennonix.videodetails.VideoDetailsDependencies, com.rennonix.app.ui.MainScreenUserDependencies, entrypoints.LoginEntryPoints, com.rennonix.login.ui.AuthProcessingDependencies, com.rennonix.search.SearchDependencies, com.rennonix.folders.ui.FolderScreenDependencies, com.rennonix.settings.SettingsDependencies, com.rennonix.home.ui.HomeEnvironment, com.rennonix.onboarding.OnboardingDependencies, com.rennonix.notificationslist.ui.NotificationsComponent, com.rennonix.recording.ui.RecordingUiDependencies, com.rennonix.concourse.ConcourseDependencies, com.rennonix.dev.ui.DevUiDependencies, com.rennonix.recording.data.RecordingDependencies, com.rennonix.login.EmailVerificationDependencies {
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
    public final javax.inject.Provider<logging.DatadogLogger> eventTrackerProvider;
    public final javax.inject.Provider<com.rennonix.api.LoomApolloClient> apolloClientProvider;
    public final javax.inject.Provider<ApolloVideoApi> videoApiProvider;
    public final javax.inject.Provider<com.rennonix.featureflags.internal.FeatureFlagsWebService> featureFlagsStorageProvider;
    public final javax.inject.Provider<String> deviceIdProvider;
    public final javax.inject.Provider<com.rennonix.useraccount.FeatureFlagMapper> currentUserProvider;
    public final javax.inject.Provider<com.rennonix.featureflags.FeatureFlagRepository> featureFlagRepositoryProvider;
    public final javax.inject.Provider<app.session.MutableSession> sessionProvider;
    public final javax.inject.Provider<com.rennonix.analytics.AnalyticsLogger> analyticsLoggerProvider;
    public final javax.inject.Provider<app.navigation.links.UrlHandler> urlHandlerProvider;
    public final javax.inject.Provider<coil.ImageLoader> imageLoaderProvider;
    public final javax.inject.Provider<com.rennonix.contacts.data.ContactsRepository> contactsRepositoryProvider;
    /**
     * Also exposed as urlResolverProvider and through getDataSource, so all three reach one
     * UrlResolver instance.
     */
    public final javax.inject.Provider<app.config.UrlResolver> accountSettingsProvider;
    public final javax.inject.Provider<screenrecording.ScreenRecordingClient> localStorageProvider;
    public final DelegatingProvider deviceInfoInstance;
    public final DelegatingProvider commentInputViewModelFactory;
    public final javax.inject.Provider<LoomAppDatabase> databaseProvider;
    public final javax.inject.Provider<app.download.task.DownloadRepository> downloadDaoProvider;
    public final javax.inject.Provider<SendEmailVerificationWebService> sendEmailVerificationProvider;
    public final javax.inject.Provider<VerifyEmailWebService> verifyEmailProvider;
    public final javax.inject.Provider<com.rennonix.auth.AuthService> authRepositoryProvider;
    public final javax.inject.Provider<RecordingSessionDao> recordingSessionDaoProvider;
    public final javax.inject.Provider<com.rennonix.usermanagement.UserManager> userManagerProvider;
    public final javax.inject.Provider<com.rennonix.i18n.StringResources> stringResourcesProvider;
    public final DelegatingProvider authProcessingViewModelFactory;
    /**
     * Also exposed as shareUrlResolverProvider, so both names give the same ShareUrlResolver.
     */
    public final javax.inject.Provider<app.config.ShareUrlResolver> accountPreferencesProvider;
    public final javax.inject.Provider<com.rennonix.commonnet.NetworkMonitor> connectivityMonitorProvider;
    public final javax.inject.Provider<com.rennonix.player.ExoPlayerFactory> exoPlayerFactoryProvider;
    public final javax.inject.Provider<com.rennonix.player.PlaybackSourceFactory> playbackSourceFactoryProvider;
    public final javax.inject.Provider<com.rennonix.location.LocationProvider> locationProvider;
    public final javax.inject.Provider<com.rennonix.downloading.FileDownloader> videoDownloaderProvider;
    public final javax.inject.Provider<com.rennonix.reactions.data.internal.ReactionEmojiMapFetcher> reactionsWebServiceProvider;
    public final javax.inject.Provider<RealReactionEmojiMapper> emojiMapperProvider;
    public final javax.inject.Provider<com.rennonix.commonnet.RemoteFileSizeFetcher> socketClientProvider;
    public final javax.inject.Provider<com.rennonix.fileuploading.ContentUriAccessor> fileUploaderProvider;
    public final javax.inject.Provider<androidx.work.WorkManager> workManagerProvider;
    public final javax.inject.Provider<auth.login.AuthActionStorage> appRouterProvider;
    public final javax.inject.Provider<com.rennonix.featureflags.FeatureFlagProvider> featureFlagProvider;
    public final javax.inject.Provider<com.rennonix.rateprompt.data.RatePromptManager> ratePromptManagerProvider;
    public final javax.inject.Provider<com.rennonix.videos.metadata.data.VideosApiClient> videoMetadataWebServiceProvider;
    public final javax.inject.Provider<com.rennonix.commonnet.CredentialsStore> timeSourceProvider;
    public final javax.inject.Provider<com.rennonix.videos.metadata.data.VideoMetadataRepository> videoMetadataRepositoryProvider;
    /**
     * This is the CurrentUserProviders field itself and is not memoized here, so each get()
     * follows the current sign-in.
     */
    public final javax.inject.Provider<com.rennonix.usermanagement.UserAccount> userRolesProvider;
    public final javax.inject.Provider<PlayerSessionTracker> playerSessionTrackerProvider;
    public final javax.inject.Provider<com.rennonix.player.PlayerMediaLoader> playbackEventsTrackerProvider;
    public final javax.inject.Provider<com.rennonix.videos.media.data.VideosMediaRepository> mediaRepositoryProvider;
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
    public final DelegatingProvider emailVerificationViewModelFactory;
    // Inputs of the screens' view-model factories, and the factories themselves.
    public final javax.inject.Provider<ApolloLoomRepository> apolloLoomRepositoryProvider;
    public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> appScopeProvider;
    public final javax.inject.Provider<Object> userScopedProvider;
    public final DelegatingProvider userScopedInstance;
    public final com.rennonix.rateprompt.data.RatePromptComponentProvider ratePromptFactory;
    public final DelegatingProvider concourseViewModelFactoryProvider;
    public final DelegatingProvider folderViewModelFactoryProvider;
    public final javax.inject.Provider<app.notifications.NotificationRepository> notificationsRepositoryProvider;
    public final DelegatingProvider homeViewModelFactoryProvider;
    public final javax.inject.Provider<com.rennonix.onboarding.SegmentationSurveyWebService> surveyWebServiceProvider;
    public final javax.inject.Provider<com.rennonix.onboarding.RealSegmentationSurveyRepository> surveyRepositoryProvider;
    public final DelegatingProvider myLibraryViewModelFactoryProvider;
    public final DelegatingProvider notificationsViewModelFactoryProvider;
    public final javax.inject.Provider<DisplayInfo> displayInfoProvider;
    public final DelegatingProvider recordingDeckViewModelFactoryProvider;
    public final DelegatingProvider recordingFactoryProvider;
    public final DelegatingProvider searchViewModelFactoryProvider;
    public final DelegatingProvider mainSettingsViewModelFactoryProvider;
    public final javax.inject.Provider<com.rennonix.pushnotifications.data.PushNotificationsWebService> pushNotificationsWebServiceProvider;
    public final DelegatingProvider notificationsSettingsViewModelFactoryProvider;
    // The names the Application and the per-user component read these providers by.
    public final javax.inject.Provider<com.rennonix.auth.AuthService> authDataSourceProvider;
    public final javax.inject.Provider<app.config.UrlResolver> urlResolverProvider;
    public final javax.inject.Provider<app.config.ShareUrlResolver> shareUrlResolverProvider;
    public final javax.inject.Provider<String> appDataDirProvider;
    public final javax.inject.Provider<com.rennonix.commonnet.NetworkMonitor> networkMonitorProvider;
    public final javax.inject.Provider<com.rennonix.location.LocationProvider> locationProviderProvider;
    public final javax.inject.Provider<com.rennonix.downloading.FileDownloader> fileDownloaderProvider;
    public final javax.inject.Provider<RealReactionEmojiMapper> reactionCacheProvider;
    public final javax.inject.Provider<com.rennonix.commonnet.RemoteFileSizeFetcher> fileSizeFetcherProvider;
    public final javax.inject.Provider<com.rennonix.fileuploading.ContentUriAccessor> contentUriAccessorProvider;
    public final javax.inject.Provider<media.storage.ContextStorageLayout> storageProvider;
    // The signed-in user's services, read from the user's graph on each get().
    private final CurrentUserProviders currentUserProviders;

    /**
     * Every argument is used. The application feeds the context and WorkManager, the module goes
     * to the analytics factories, and serverConfig, appInfo and deviceInfo are both stored and
     * wrapped. Six providers are resolved before the constructor returns, so building this
     * component already creates those services.
     */
    public AppComponent(androidx.compose.animation.core.o_2 module, LoomApplication application, app.config.ServerConfig serverConfig, app.config.AppInfo appInfo, app.config.DeviceInfo deviceInfo) {
        // A SupervisorJob without a parent, so one failed child coroutine does not cancel the
        // scope or its other children. The scope is created before any provider and is later
        // handed out through appScopeProvider.
        kotlinx.coroutines.CoroutineScope appScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
        // Created first because many later providers are cu's own fields (user account,
        // preferences, uploaders, the per-user API). cu is also kept for the getters that read it
        // directly.
        CurrentUserProviders cu = new CurrentUserProviders(application);
        this.currentUserProviders = cu;
        // The three config objects are kept as plain fields; getServerConfig returns its one
        // directly. They are also wrapped in DelegatingProvider for the
        // graph below.
        this.serverConfig = serverConfig;
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
        this.applicationInstance = DelegatingProvider.create(application);
        // DoubleCheck over the wrapped application, so every consumer of a Context receives that
        // same application object.
        this.contextProvider = dagger.internal.DoubleCheck.provider(this.applicationInstance);
        // Built from the context on its first get(). The feature flag repository, the image
        // loader's disk cache, the file downloader and the reaction emoji mapper take it, and
        // storageProvider and getStorageLayout reach the same instance.
        this.storageLayoutProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new com.rennonix.analytics.AnalyticsFactory(this.contextProvider, 5));
        this.appInfoInstance = DelegatingProvider.create(appInfo);
        // The method reference binds appInfo here, so a null appInfo throws NullPointerException
        // during construction. The header string is computed on the first get() and then reused by
        // networkSwitchProvider, playback events tracking, userAgent and appDataDirProvider.
        this.baseUrlProvider = single(appInfo::androidLoomRequestSourceHeader);
        this.serverConfigInstance = DelegatingProvider.create(serverConfig);
        // Not passed through DoubleCheck.provider like its neighbours. The same instance goes to the HTTP
        // client, AuthSwitchProvider and playback events tracking.
        this.networkSwitchProvider = new com.rennonix.commonnet.NetworkSwitchProvider(this.baseUrlProvider, this.serverConfigInstance, this.appInfoInstance, 0);
        // One OkHttpClient for this component: the Apollo client, the location provider, the
        // reaction emoji fetcher and the remote file size fetcher all take this provider.
        this.httpClientProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.i18n.ServiceFactory(this.networkSwitchProvider, 4));
        this.eventTrackerProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new com.rennonix.analytics.AnalyticsFactory(module, this.contextProvider));
        // Built once from the HTTP client, the event tracker, the server config and the app info.
        // videoApiProvider and apolloLoomRepositoryProvider are built on it.
        this.apolloClientProvider = dagger.internal.DoubleCheck.provider(new LoomApolloClientProvider(this.httpClientProvider, this.eventTrackerProvider, this.serverConfigInstance, this.appInfoInstance));
        // The video API over the shared Apollo client. The feature flags web service, email
        // sending and verification, video metadata, the no-auth reactions web service and the
        // comments web service are all built on it.
        this.videoApiProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new ServiceProvider(this.apolloClientProvider, 0));
        this.featureFlagsStorageProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.featureflags.internal.FeatureFlagsFactory(this.videoApiProvider, this.appInfoInstance));
        // A memoized device id from UuidSupplier's shared holder; only the feature flag repository
        // takes it.
        this.deviceIdProvider = dagger.internal.DoubleCheck.provider(com.rennonix.featureflags.UuidSupplier.InstanceHolder.INSTANCE);
        // Resolves null, so the feature flag repository receives null for its user flag mapper
        // input.
        this.currentUserProvider = dagger.internal.DoubleCheck.provider(NullTertiaryProvider.NullTertiaryProviderHolder.instance);
        // Combines the storage layout, the flags web service, the device id and the null mapper.
        // featureFlagProvider is derived from this repository.
        this.featureFlagRepositoryProvider = dagger.internal.DoubleCheck.provider(new FeatureFlagSetFactory(this.storageLayoutProvider, this.featureFlagsStorageProvider, this.deviceIdProvider, this.currentUserProvider));
        this.sessionProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new com.rennonix.analytics.AnalyticsSessionFactory(module, this.applicationInstance, this.appInfoInstance));
        // The logger shares the module, context, event tracker and session provider, and also
        // takes a new AnalyticsFactory that is not wrapped in DoubleCheck.
        this.analyticsLoggerProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new com.rennonix.analytics.AnalyticsLoggerFactory(module, this.contextProvider, this.eventTrackerProvider, this.sessionProvider, new com.rennonix.analytics.AnalyticsFactory(this.contextProvider, 1)));
        // DefaultTimeSourceProvider builds a new DefaultUrlHandler on every get(). The DoubleCheck
        // turns that into one handler, shared by getUrlHandler, urlNavigator and urlHandler.
        this.urlHandlerProvider = dagger.internal.DoubleCheck.provider(DefaultTimeSourceProvider.DefaultTimeSourceProviderHolder.instance);
        // The lambda runs on the first getImageLoader or imageLoader call. At that point it
        // resolves the context and storage layout, and it puts the disk cache in the layout's
        // image cache directory.
        this.imageLoaderProvider = single(() -> new coil.ImageLoader.Builder(this.contextProvider.get()).diskCache(new coil.disk.DiskCache.Builder().directory(this.storageLayoutProvider.get().getImageCacheDir()).build()).build());
        // Resolves null; the comment input creator still takes it as its first input.
        this.contactsRepositoryProvider = dagger.internal.DoubleCheck.provider(NullPrimaryProvider.NullPrimaryProviderHolder.instance);
        // A UrlResolver built from the server config. The comment input, video details, home and
        // search holders take it.
        this.accountSettingsProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new com.rennonix.useraccount.internal.UserAccountDependencyFactory(this.serverConfigInstance, 3));
        // A ScreenRecordingClient built from the context. It is resolved eagerly further down into
        // screenRecordingClientInstance for the concourse and recording holders, and the comment
        // input and video details creators take it as a provider.
        this.localStorageProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new AuthFeatureFactory(this.contextProvider, 3));
        this.deviceInfoInstance = DelegatingProvider.create(deviceInfo);
        // Creators receive providers, not resolved objects. Only the factory wrapping each creator
        // is stored, and its getter casts it out of value.
        di.DependencyBundle commentInputViewModelCreator = new di.DependencyBundle(this.contactsRepositoryProvider, this.accountSettingsProvider, this.localStorageProvider, this.deviceInfoInstance);
        this.commentInputViewModelFactory = DelegatingProvider.create(new CommentInputFactory(commentInputViewModelCreator));
        // The database is built from the context. The download DAO and recording session DAO
        // providers are built on it, and the user manager is built on the recording session DAO
        // provider.
        this.databaseProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new ServiceProvider(this.contextProvider, 5));
        this.downloadDaoProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new com.rennonix.auth.internal.AuthDataFactory(this.databaseProvider, 5));
        // Lazy like its DoubleCheck neighbours; the lambda resolves the video API only on the
        // first get().
        this.sendEmailVerificationProvider = single(() -> new com.rennonix.auth.internal.NoAuthApiAdapter(this.videoApiProvider.get()));
        this.verifyEmailProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new AuthFeatureFactory(this.videoApiProvider, 0));
        // Not stored in a field; the auth service factory below is its only user. It shares
        // networkSwitchProvider with the HTTP client.
        com.rennonix.auth.AuthSwitchProvider authSwitchProvider = new com.rennonix.auth.AuthSwitchProvider(this.contextProvider, this.networkSwitchProvider, 0);
        // Combines the context, event tracker, both configs, the email send and verify services
        // and the auth switch. authService, authDataSourceProvider and the settings holder all
        // reach this one instance.
        this.authRepositoryProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.auth.AuthServiceFactory(this.contextProvider, this.eventTrackerProvider, this.serverConfigInstance, this.appInfoInstance, this.sendEmailVerificationProvider, this.verifyEmailProvider, authSwitchProvider));
        this.recordingSessionDaoProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new com.rennonix.analytics.AnalyticsFactory(this.databaseProvider, 4));
        // getUserManager, userManager, getUserSession and userSession all return this provider's
        // one UserManager.
        this.userManagerProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.i18n.ServiceFactory(this.recordingSessionDaoProvider, 2));
        this.stringResourcesProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.i18n.ServiceFactory(this.contextProvider, 0));
        // The lambda is the factory itself. Each call builds a new view model for the given state
        // and action, and resolves the auth service, user manager and analytics logger at that
        // moment. appInfo is the constructor argument, not a provider.
        com.rennonix.login.ui.AuthProcessingViewModelFactory authProcessingViewModelCreator = (state, authAction) -> new com.rennonix.login.ui.AuthProcessingViewModel(state, authAction, this.authRepositoryProvider.get(), this.userManagerProvider.get(), this.analyticsLoggerProvider.get(), appInfo);
        this.authProcessingViewModelFactory = DelegatingProvider.create(authProcessingViewModelCreator);
        // A ShareUrlResolver from the server config. It is also resolved eagerly for the folder
        // and my library holders.
        this.accountPreferencesProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new CommentsServiceProvider(this.serverConfigInstance, 6));
        this.connectivityMonitorProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new AuthFeatureFactory(this.contextProvider, 6));
        // Both player factories are built from the context and handed to the player creator as
        // providers.
        this.exoPlayerFactoryProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new AuthFeatureFactory(this.contextProvider, 1));
        this.playbackSourceFactoryProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new CommentsServiceProvider(this.contextProvider, 3));
        // single() makes these lambda-built services lazy and shared like the DoubleCheck fields.
        // Each lambda resolves its inputs only when it first runs.
        this.locationProvider = single(() -> new com.rennonix.location.RealLocationProvider(this.httpClientProvider.get()));
        // The downloader gets a new DownloadManagerProvider over the context, together with the
        // download DAO and the storage layout, all resolved on the first get().
        this.videoDownloaderProvider = single(() -> new com.rennonix.downloading.RealFileDownloader(this.contextProvider.get(), new app.download.manager.DownloadManagerProvider(this.contextProvider.get()), this.downloadDaoProvider.get(), this.storageLayoutProvider.get()));
        // Captures the constructor's serverConfig directly rather than serverConfigInstance. The
        // emoji mapper below is built on this fetcher and the storage layout.
        this.reactionsWebServiceProvider = single(() -> new com.rennonix.reactions.data.internal.RealReactionEmojiMapFetcher(this.httpClientProvider.get(), serverConfig));
        this.emojiMapperProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new com.rennonix.player.ServiceProvider(this.reactionsWebServiceProvider, this.storageLayoutProvider, 1));
        this.socketClientProvider = single(() -> new com.rennonix.commonnet.RealRemoteFileSizeFetcher(this.httpClientProvider.get()));
        // The ContentUriAccessor over the context. It is resolved eagerly for the recording holder
        // and exposed as contentUriAccessorProvider.
        this.fileUploaderProvider = single(() -> new com.rennonix.fileuploading.UriFileAccessor(this.contextProvider.get()));
        // Uses the application argument rather than contextProvider. WorkManager.getInstance runs
        // only on the first get().
        this.workManagerProvider = single(() -> androidx.work.WorkManager.getInstance(application));
        this.appRouterProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new AuthFeatureFactory(this.applicationInstance, 5));
        // Derived from the feature flag repository provider. The video details, home,
        // notifications and settings holders and getFeatureFlagProvider read flags through it.
        this.featureFlagProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new com.rennonix.auth.internal.AuthDataFactory(this.featureFlagRepositoryProvider, 2));
        // Resolves null; the player creator receives it as its rate prompt manager input.
        this.ratePromptManagerProvider = dagger.internal.DoubleCheck.provider(NullSenaryProvider.NullSenaryProviderHolder.instance);
        this.videoMetadataWebServiceProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new com.rennonix.useraccount.internal.UserAccountDependencyFactory(this.videoApiProvider, 1));
        // A CredentialsStore from NetworkClientProvider's holder. The video metadata repository
        // and playback events tracking share this one memoized instance.
        this.timeSourceProvider = dagger.internal.DoubleCheck.provider(com.rennonix.commonnet.NetworkClientProvider.InstanceHolder.INSTANCE);
        // Video metadata over the metadata web service and that store. The player creator, the
        // video details creator and the download service take it.
        this.videoMetadataRepositoryProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new com.rennonix.tokenstorage.DependencyProvider(this.videoMetadataWebServiceProvider, this.timeSourceProvider, 1));
        // The user account and user account repository are the signed-in user's (null while no one
        // is signed in); the media repository provider gives null.
        this.userRolesProvider = cu.userAccount;
        // Memoized: getPlayer returns the one tracker built on first use, which is given cu's
        // session storage provider and the context.
        this.playerSessionTrackerProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new com.rennonix.player.ServiceProvider(this.currentUserProviders.sessionStorage, this.contextProvider, 0));
        // Playback events tracking takes the same networkSwitchProvider and header provider as the
        // HTTP stack, plus the store and the session tracker.
        this.playbackEventsTrackerProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new com.rennonix.analytics.PlaybackAnalyticsFactory(this.contextProvider, this.networkSwitchProvider, this.baseUrlProvider, this.timeSourceProvider, this.playerSessionTrackerProvider));
        this.mediaRepositoryProvider = single(() -> null);
        this.viewerPreferencesProvider = dagger.internal.DoubleCheck.provider(NullSecondaryProvider.NullSecondaryProviderHolder.instance);
        // The player creator receives eleven providers rather than resolved values. Among them,
        // the rate prompt, media repository and viewer preferences providers give null.
        com.rennonix.player.PlayerDependencies playerViewModelCreator = new com.rennonix.player.PlayerDependencies(this.exoPlayerFactoryProvider, this.playbackSourceFactoryProvider, this.ratePromptManagerProvider, this.videoMetadataRepositoryProvider, this.analyticsLoggerProvider, this.userRolesProvider, this.playbackEventsTrackerProvider, this.mediaRepositoryProvider, this.viewerPreferencesProvider, this.stringResourcesProvider, this.locationProvider);
        this.playerItemFactory = DelegatingProvider.create(new com.rennonix.player.PlayerFactory(playerViewModelCreator));
        this.noAuthReactionsWebServiceProvider = single(() -> new RealNoAuthReactionsWebService(this.videoApiProvider.get()));
        // The repository's lambda calls get() on both the web service and the string resources, so
        // its first get() also builds the no-auth web service.
        this.noAuthReactionsRepositoryProvider = single(() -> new RealNoAuthReactionsRepository(this.noAuthReactionsWebServiceProvider.get(), this.stringResourcesProvider.get()));
        this.skinTonePreferencesProvider = dagger.internal.DoubleCheck.provider(NullSeptenaryProvider.NullSeptenaryProviderHolder.instance);
        // The reaction bar creator takes the no-auth repository, the emoji mapper and the skin
        // tone provider, which resolves null.
        ReactionBarViewModelCreator reactionBarViewModelCreator = new ReactionBarViewModelCreator(this.noAuthReactionsRepositoryProvider, this.emojiMapperProvider, this.skinTonePreferencesProvider);
        this.reactionBarViewModelFactory = DelegatingProvider.create(new com.rennonix.reactions.ui.RealReactionBarViewModelFactory(reactionBarViewModelCreator));
        this.commentsWebServiceProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new CommentsServiceProvider(this.videoApiProvider, 0));
        // The comments repository over the comments web service and the strings. The video
        // details, notifications list and recording holders take it.
        this.commentsRepositoryProvider = dagger.internal.DoubleCheck.provider(new com.rennonix.auth.AuthSwitchProvider(this.commentsWebServiceProvider, this.stringResourcesProvider, 1));
        this.userAccountRepositoryProvider = cu.userAccountRepository;
        this.videosDownloadServiceProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new com.rennonix.downloading.VideosDownloadServiceFactory(this.videoMetadataRepositoryProvider, this.stringResourcesProvider, this.videoDownloaderProvider));
        // Resolves null; the video details creator takes it as its push notifications input.
        // pushNotificationsWebServiceProvider further down builds a real service instead.
        this.pushNotificationsProvider = dagger.internal.DoubleCheck.provider(NullQuaternaryProvider.NullQuaternaryProviderHolder.instance);
        // cu's field, so the offline manager follows the signed-in user. The video details,
        // concourse, folder and home holders take it.
        this.offlineManagerProvider = cu.offlineManager;
        // Seventeen providers. The user account and user account repository entries come from cu,
        // so a view model built by this creator sees whichever user is signed in when it resolves
        // them.
        VideoDetailsViewModelCreator videoDetailsViewModelCreator = new VideoDetailsViewModelCreator(this.videoMetadataRepositoryProvider, this.commentsRepositoryProvider, this.noAuthReactionsRepositoryProvider, this.accountSettingsProvider, this.accountPreferencesProvider, this.userRolesProvider, this.userAccountRepositoryProvider, this.stringResourcesProvider, this.featureFlagProvider, this.videosDownloadServiceProvider, this.pushNotificationsProvider, this.analyticsLoggerProvider, this.offlineManagerProvider, this.emojiMapperProvider, this.localStorageProvider, this.deviceInfoInstance, this.locationProvider);
        this.videoDetailsViewModelFactory = DelegatingProvider.create(new RealVideoDetailsViewModelFactory(videoDetailsViewModelCreator));
        // The email verification screens' view models read the signed-in user's account and repository.
        com.rennonix.login.ui.EmailVerificationViewModelCreator emailVerificationViewModelCreator = new com.rennonix.login.ui.EmailVerificationViewModelCreator(this.userAccountRepositoryProvider, this.userRolesProvider, this.userManagerProvider, this.authRepositoryProvider);
        this.emailVerificationViewModelFactory = DelegatingProvider.create(new com.rennonix.login.ui.RealEmailVerificationViewModelFactory(emailVerificationViewModelCreator));
        // Every consumer gets the scope through this one provider: the recording deck and
        // post-record view models through their factories' holders, and the onboarding screen's
        // dependencies.
        appScopeProvider = single(() -> appScope);
        // The screens' inputs that sit on a signed-in user's own storage and database (preferences,
        // search history, recording and upload stores, capabilities) are read from the user's graph
        // through cu; these two give null for the inputs that graph does not serve.
        this.userScopedProvider = () -> null;
        this.userScopedInstance = new DelegatingProvider(4, null);
        // The holders below take some inputs as ready instances (read through DelegatingProvider).
        DelegatingProvider stringResourcesInstance = DelegatingProvider.create(this.stringResourcesProvider.get());
        DelegatingProvider urlResolverInstance = DelegatingProvider.create(this.accountSettingsProvider.get());
        DelegatingProvider shareUrlResolverInstance = DelegatingProvider.create(this.accountPreferencesProvider.get());
        DelegatingProvider contentUriAccessorInstance = DelegatingProvider.create(this.fileUploaderProvider.get());
        DelegatingProvider screenRecordingClientInstance = DelegatingProvider.create(this.localStorageProvider.get());
        DelegatingProvider reactionCacheInstance = DelegatingProvider.create(this.emojiMapperProvider.get());
        apolloLoomRepositoryProvider = single(() -> new ApolloLoomRepository(this.apolloClientProvider.get()));
        // Like the rate prompt factory, the concourse dependencies take the user's preferences
        // provider in two parameter slots.
        ratePromptFactory = new com.rennonix.rateprompt.data.RatePromptComponentProvider(cu.userPreferences, cu.userPreferences, 0);
        // Mixes cu's per-user providers (capabilities, preferences, video metadata) with app-wide
        // ones and two of the eagerly resolved instances.
        ScreenDependencies concourseDependencies = new ScreenDependencies(cu.capabilitiesManager, cu.userPreferences, cu.userPreferences, ratePromptFactory, this.offlineManagerProvider, cu.videoMetadataRepository, this.videosDownloadServiceProvider, screenRecordingClientInstance, this.analyticsLoggerProvider, stringResourcesInstance);
        concourseViewModelFactoryProvider = DelegatingProvider.create(new ScreenPresenterFactory(concourseDependencies));
        // The folder holder takes ready string, URL and share URL instances, alongside cu's user
        // account and video metadata and the shared download, offline and analytics providers.
        com.rennonix.folders.ui.FolderDependencies folderDependencies = new com.rennonix.folders.ui.FolderDependencies(stringResourcesInstance, urlResolverInstance, shareUrlResolverInstance, cu.userAccount, cu.videoMetadataRepository, this.videosDownloadServiceProvider, this.offlineManagerProvider, this.analyticsLoggerProvider);
        folderViewModelFactoryProvider = DelegatingProvider.create(new com.rennonix.folders.ui.FolderPresenterFactory(folderDependencies));
        // Neither provider is memoized. Each get() builds a new web service on cu's API as it is
        // at that call, so the repository talks as the user who is signed in when it is requested.
        javax.inject.Provider<com.rennonix.notifications.data.RealNotificationsListWebService> notificationsWebServiceFactory = () -> new com.rennonix.notifications.data.RealNotificationsListWebService(cu.loomApi.get());
        notificationsRepositoryProvider = () -> new com.rennonix.notifications.data.RealNotificationsRepository(notificationsWebServiceFactory.get(), this.featureFlagProvider.get());
        // Unlike the folder holder, the home holder receives the string resources and the two URL
        // resolvers as providers rather than resolved instances.
        com.rennonix.home.ui.HomeDependencies homeDependencies = new com.rennonix.home.ui.HomeDependencies(cu.videoMetadataRepository, notificationsRepositoryProvider, this.accountSettingsProvider, this.accountPreferencesProvider,
                this.userRolesProvider, this.stringResourcesProvider, this.offlineManagerProvider, this.featureFlagProvider);
        homeViewModelFactoryProvider = DelegatingProvider.create(new HomePresenterFactory(homeDependencies));
        // The survey sets the signed-in user's own persona: it goes through that user's API, with the user's session.
        surveyWebServiceProvider = () -> new com.rennonix.onboarding.RealSegmentationSurveyWebService(cu.loomApi.get());
        // Every get() builds a new repository over a new survey web service.
        // getSegmentationSurveyRepository and getSurveyRepository both call it.
        surveyRepositoryProvider = () -> new com.rennonix.onboarding.RealSegmentationSurveyRepository(this.surveyWebServiceProvider.get());
        // The my library holder takes cu's HLS and file uploaders, capabilities manager, user
        // account and video metadata, with the ready string and URL instances.
        com.rennonix.mylibrary.ui.MyLibraryDependencies myLibraryDependencies = new com.rennonix.mylibrary.ui.MyLibraryDependencies(urlResolverInstance, shareUrlResolverInstance, stringResourcesInstance, cu.userAccount, cu.hlsUploader, cu.fileUploader, cu.videoMetadataRepository, cu.capabilitiesManager);
        myLibraryViewModelFactoryProvider = DelegatingProvider.create(new com.rennonix.mylibrary.ui.MyLibraryPresenterFactory(myLibraryDependencies));
        // Shares the non-memoized notifications repository provider with the home holder, so each
        // get() from either holder builds a separate repository.
        NotificationsListDependencies notificationsListDependencies = new NotificationsListDependencies(notificationsRepositoryProvider, this.commentsRepositoryProvider, stringResourcesInstance, urlResolverInstance, reactionCacheInstance, this.featureFlagProvider);
        this.notificationsViewModelFactoryProvider = DelegatingProvider.create(new NotificationsListFactory(notificationsListDependencies));
        // ScreenInfo is built once from the context; only the recording deck holder takes it.
        displayInfoProvider = single(() -> new com.rennonix.commonui.ScreenInfo(this.contextProvider.get()));
        // Sixteen inputs. cu.userPreferences fills two parameter slots, and the ready URL
        // resolver, screen recording client and content URI accessor instances fill three more.
        RecordingPresenterDependencies recordingDependencies = new RecordingPresenterDependencies(displayInfoProvider, this.analyticsLoggerProvider, cu.hlsUploader, cu.userAccountRepository, urlResolverInstance, this.commentsRepositoryProvider, cu.recordingHelperFactory, cu.uploadSessionRepository, screenRecordingClientInstance, cu.userPreferences, cu.uploadJobStore, contentUriAccessorInstance, cu.userPreferences, appScopeProvider, this.deviceInfoInstance, cu.capabilitiesManager);
        recordingDeckViewModelFactoryProvider = DelegatingProvider.create(new RecordingPresenterFactory(recordingDependencies));
        // The post-record holder takes cu's preview store, recording session repository, action
        // registry, HLS uploader and video web service, plus the share URL resolver, the ready
        // strings and the app scope.
        ViewModelDependencies recordingViewModelDependencies = new ViewModelDependencies(cu.recordingPreviewStore, cu.recordingSessionRepository, this.accountPreferencesProvider, cu.actionRegistry, cu.hlsUploader, stringResourcesInstance, appScopeProvider, cu.videoWebService);
        recordingFactoryProvider = DelegatingProvider.create(new ViewModelFactory(recordingViewModelDependencies));
        // Search reads cu's search repository and user account, together with the app-wide URL
        // resolver and string resources.
        SearchScreenProviders searchDependencies = new SearchScreenProviders(cu.searchRepository, this.accountSettingsProvider, this.stringResourcesProvider, cu.userAccount);
        searchViewModelFactoryProvider = DelegatingProvider.create(new com.rennonix.search.ui.SearchScreenFactory(searchDependencies));
        // Signing out and deleting the account act on the signed-in user's own session on the server: both go with that session.
        javax.inject.Provider<com.rennonix.auth.UserSettingsSource> authWebServiceProvider = () -> new com.rennonix.auth.internal.RealUpdateSettingsWebService(cu.loomApi.get());
        // Each get() of either provider builds a new web service on cu's API as it is at that
        // call.
        javax.inject.Provider<com.rennonix.auth.SessionRefresher> sessionWebServiceProvider = () -> new com.rennonix.auth.internal.RealDeleteAccountWebService(cu.loomApi.get());
        // The settings holder takes the two per-call web service providers above, plus the user
        // account, app info, auth service, user manager, strings and flags.
        com.rennonix.settings.MainSettingsDependencies settingsDependencies = new com.rennonix.settings.MainSettingsDependencies(this.userRolesProvider, this.appInfoInstance, authWebServiceProvider, sessionWebServiceProvider, this.authRepositoryProvider, this.userManagerProvider, this.stringResourcesProvider, this.featureFlagProvider);
        mainSettingsViewModelFactoryProvider = DelegatingProvider.create(new com.rennonix.settings.SettingsPresenterFactory(settingsDependencies));
        // Not memoized, unlike pushNotificationsProvider, which gives null. Only the notifications
        // settings holder takes this one.
        pushNotificationsWebServiceProvider = () -> new com.rennonix.pushnotifications.data.RealPushNotificationsWebService(cu.loomApi.get());
        com.rennonix.settings.NotificationsSettingsDependencies notificationsSettingsDependencies = new com.rennonix.settings.NotificationsSettingsDependencies(pushNotificationsWebServiceProvider, this.analyticsLoggerProvider);
        notificationsSettingsViewModelFactoryProvider = DelegatingProvider.create(new SettingsViewModelFactory(notificationsSettingsDependencies));
        // Each of these fields holds the very same provider object as the field it copies, so
        // get() through either name returns one shared instance.
        this.authDataSourceProvider = this.authRepositoryProvider;
        this.urlResolverProvider = this.accountSettingsProvider;
        this.shareUrlResolverProvider = this.accountPreferencesProvider;
        // The user agent built from AppInfo; the per-user HTTP clients take it too.
        this.appDataDirProvider = this.baseUrlProvider;
        this.networkMonitorProvider = this.connectivityMonitorProvider;
        this.locationProviderProvider = this.locationProvider;
        this.fileDownloaderProvider = this.videoDownloaderProvider;
        this.reactionCacheProvider = this.emojiMapperProvider;
        this.fileSizeFetcherProvider = this.socketClientProvider;
        this.contentUriAccessorProvider = this.fileUploaderProvider;
        this.storageProvider = this.storageLayoutProvider;
    }

    /** A provider that creates its value on the first get() and returns that value from then on. */
    private static <T> javax.inject.Provider<T> single(javax.inject.Provider<T> provider) {
        return dagger.internal.DoubleCheck.provider(provider);
    }

    public final CommentInputViewModelFactory getCommentInputViewModelFactory() {
        // Reads value directly instead of calling get(). The cast throws ClassCastException at
        // call time if the wrapped object is not a CommentInputViewModelFactory.
        return (CommentInputViewModelFactory) this.commentInputViewModelFactory.value;
    }

    public final com.rennonix.featureflags.FeatureFlagProvider getFeatureFlagProvider() {
        return (com.rennonix.featureflags.FeatureFlagProvider) this.featureFlagProvider.get();
    }

    /**
     * These getters resolve through DoubleCheck providers, so repeated calls return the one
     * instance built first.
     */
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
        // The first call runs the image loader lambda set up in the constructor.
        return (coil.ImageLoader) this.imageLoaderProvider.get();
    }

    public final com.rennonix.i18n.StringResources getStringResources() {
        return (com.rennonix.i18n.StringResources) this.stringResourcesProvider.get();
    }

    @Override
    public final com.rennonix.featureflags.FeatureFlagRepository getFeatureFlagRepository() {
        return (com.rennonix.featureflags.FeatureFlagRepository) this.featureFlagRepositoryProvider.get();
    }

    @Override
    public final app.navigation.links.UrlHandler getUrlHandler() {
        // Always the one DefaultUrlHandler that the DoubleCheck kept.
        return (app.navigation.links.UrlHandler) this.urlHandlerProvider.get();
    }

    @Override
    public final com.rennonix.login.ui.AuthProcessingViewModelFactory getAuthProcessingViewModelFactory() {
        // Returns the constructor's lambda itself, read from value in the same way as the comment
        // input factory.
        return (com.rennonix.login.ui.AuthProcessingViewModelFactory) this.authProcessingViewModelFactory.value;
    }

    // The background upload worker's uploader (UploadStorageProvider): the signed-in user's.
    @Override
    public final com.rennonix.uploading.HlsUploader getUploadStore() {
        // Read through cu on every call, so the background upload worker gets the uploader of the
        // user who is signed in at that moment.
        return this.currentUserProviders.hlsUploader.get();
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
        // Returns the RealReactionBarViewModelFactory held in value; the cast needs it to
        // implement ReactionBarViewModelFactory.
        return (com.rennonix.reactions.ui.ReactionBarViewModelFactory) this.reactionBarViewModelFactory.value;
    }

    public final VideoDetailsViewModelFactory getVideoDetailsViewModelFactory() {
        // ui() delegates here, so both names return the same stored
        // RealVideoDetailsViewModelFactory.
        return (VideoDetailsViewModelFactory) this.videoDetailsViewModelFactory.value;
    }

    // The email verification screens' dependencies (EmailVerificationDependencies).

    @Override
    public final com.rennonix.login.ui.EmailVerificationViewModelFactory emailVerificationViewModelFactory() {
        // Returns the RealEmailVerificationViewModelFactory stored in value.
        return (com.rennonix.login.ui.EmailVerificationViewModelFactory) this.emailVerificationViewModelFactory.value;
    }

    /** The signed-in user, whose address the verification email goes to. */
    @Override
    public final com.rennonix.usermanagement.UserAccount signedInUserAccount() {
        // Resolved through cu on each call rather than cached here.
        return this.userRolesProvider.get();
    }

    @Override
    public final PlayerItemFactory getPlayerItemFactory() {
        // Returns the stored PlayerFactory, cast to PlayerItemFactory.
        return (PlayerItemFactory) this.playerItemFactory.value;
    }

    // Read as flag checks (AppDependencies) and as the stored flag set (the dev settings screen).
    @Override
    public final AppFeatureFlags getFeatureFlags() {
        // Builds a new AppFeatureFlags on every call, but both of its parts are memoized, so any
        // two results wrap the same provider and repository.
        return new AppFeatureFlags(getFeatureFlagProvider(), getFeatureFlagRepository());
    }

    @Override
    public final app.config.AppInfo getAppInfo() {
        return this.appInfo;
    }

    @Override
    public final CommentInputViewModelFactory commentInputViewModelFactory() {
        // These interface members delegate to the getters above, so both names of a service return
        // the same instance.
        return getCommentInputViewModelFactory();
    }

    @Override
    public final com.rennonix.analytics.AnalyticsLogger analyticsLogger() {
        return getAnalytics();
    }

    @Override
    public final coil.ImageLoader imageLoader() {
        return getImageLoader();
    }

    @Override
    public final app.navigation.links.UrlHandler urlNavigator() {
        return getUrlHandler();
    }

    @Override
    public final VideoDetailsViewModelFactory ui() {
        return getVideoDetailsViewModelFactory();
    }

    @Override
    public final com.rennonix.i18n.StringResources localizer() {
        return getStringResources();
    }

    @Override
    public final com.rennonix.useraccount.UserAccountRepository userAccount() {
        // Resolved through cu on each call; getUserAccount delegates here.
        return (com.rennonix.useraccount.UserAccountRepository) this.userAccountRepositoryProvider.get();
    }

    @Override
    public final com.rennonix.auth.AuthService authService() {
        // Reaches the same memoized auth service as authDataSourceProvider.
        return (com.rennonix.auth.AuthService) this.authRepositoryProvider.get();
    }

    @Override
    public final com.rennonix.usermanagement.UserManager userManager() {
        return getUserManager();
    }

    @Override
    public final app.config.ServerConfig serverConfig() {
        return this.serverConfig;
    }

    @Override
    public final String userAgent() {
        // The same memoized header string that networkSwitchProvider and playback events tracking
        // receive.
        return (String) this.baseUrlProvider.get();
    }

    public final com.rennonix.analytics.AnalyticsLogger analyticsSink() {
        return getAnalytics();
    }

    public final app.navigation.links.UrlHandler urlHandler() {
        return getUrlHandler();
    }

    public final com.rennonix.i18n.StringResources stringResources() {
        return getStringResources();
    }

    public final com.rennonix.i18n.ResourceStrings localeProvider() {
        // Casts the string resources object to ResourceStrings, so a StringResources that is not a
        // ResourceStrings makes this throw ClassCastException.
        return (com.rennonix.i18n.ResourceStrings) getStringResources();
    }

    /** The application-wide user session: the user manager. */
    public final com.rennonix.usermanagement.UserManager getUserSession() {
        return getUserManager();
    }

    public final com.rennonix.usermanagement.UserManager userSession() {
        return getUserManager();
    }

    public final com.rennonix.onboarding.SegmentationSurveyRepository getSegmentationSurveyRepository() {
        // Each call builds a new repository and web service on cu's API as it is then.
        return surveyRepositoryProvider.get();
    }

    @Override
    public final com.rennonix.search.ui.SearchViewModelFactory getSearchViewModelFactory() {
        return (com.rennonix.search.ui.SearchViewModelFactory) searchViewModelFactoryProvider.value;
    }

    @Override
    public final RecordingFactory getRecordingFactory() {
        // Returns the stored ViewModelFactory from the recording package, cast to
        // RecordingFactory.
        return (RecordingFactory) recordingFactoryProvider.value;
    }

    public final com.rennonix.settings.NotificationsSettingsScreenViewModelFactory getNotificationsSettingsScreenViewModelFactory() {
        return (com.rennonix.settings.NotificationsSettingsScreenViewModelFactory) notificationsSettingsViewModelFactoryProvider.value;
    }

    public final com.rennonix.mylibrary.ui.MyLibraryViewModelFactory getMyLibraryViewModelFactory() {
        return (com.rennonix.mylibrary.ui.MyLibraryViewModelFactory) myLibraryViewModelFactoryProvider.value;
    }

    @Override
    public final RecordingDeckViewModelFactory getRecordingDeckViewModelFactory() {
        // Returns the stored RecordingPresenterFactory, cast to RecordingDeckViewModelFactory.
        return (RecordingDeckViewModelFactory) recordingDeckViewModelFactoryProvider.value;
    }

    public final com.rennonix.settings.MainSettingsViewModelFactory getMainSettingsViewModelFactory() {
        return (com.rennonix.settings.MainSettingsViewModelFactory) mainSettingsViewModelFactoryProvider.value;
    }

    public final ConcourseViewModelFactory getConcourseViewModelFactory() {
        return (ConcourseViewModelFactory) concourseViewModelFactoryProvider.value;
    }

    public final kotlinx.coroutines.CoroutineScope getAppScope() {
        // Returns the same scope object on every call, the one created in the constructor.
        return appScopeProvider.get();
    }

    public final com.rennonix.notificationslist.ui.NotificationsListFactoryContract getNotificationsViewModelFactory() {
        return (com.rennonix.notificationslist.ui.NotificationsListFactoryContract) notificationsViewModelFactoryProvider.value;
    }

    @Override
    public final com.rennonix.folders.ui.FolderViewModelFactory getFolderViewModelFactory() {
        return (com.rennonix.folders.ui.FolderViewModelFactory) folderViewModelFactoryProvider.value;
    }

    @Override
    public final HomeViewModelFactory getHomeViewModelFactory() {
        return (HomeViewModelFactory) homeViewModelFactoryProvider.value;
    }

    // The members the screens' dependency interfaces declare under their own names.

    @Override
    public final com.rennonix.onboarding.SegmentationSurveyRepository getSurveyRepository() {
        return getSegmentationSurveyRepository();
    }

    @Override
    public final kotlinx.coroutines.CoroutineScope getDispatcher() {
        // Returns the constructor's supervisor scope.
        return getAppScope();
    }

    @Override
    public final com.rennonix.settings.NotificationsSettingsScreenViewModelFactory getSettingsState() {
        return getNotificationsSettingsScreenViewModelFactory();
    }

    @Override
    public final com.rennonix.settings.MainSettingsViewModelFactory getSettingsActions() {
        return getMainSettingsViewModelFactory();
    }

    @Override
    public final com.rennonix.analytics.AnalyticsLogger getAnalyticsLogger() {
        return getAnalytics();
    }

    /** The signed-in user's preferences, on the user's own storage; null while no one is signed in. */
    @Override
    public final com.rennonix.preferences.UserPreferences getUserPreferences() {
        // Read through cu on each call. getPreferences and getRecordingPreferences both delegate
        // here.
        return (com.rennonix.preferences.UserPreferences) this.currentUserProviders.userPreferences.get();
    }

    @Override
    public final ConcourseViewModelFactory getUiConfig() {
        return getConcourseViewModelFactory();
    }

    @Override
    public final com.rennonix.notificationslist.ui.NotificationsListFactoryContract viewModelFactory() {
        return getNotificationsViewModelFactory();
    }

    // The dev settings screen's dependencies (DevUiDependencies).

    @Override
    public final com.rennonix.preferences.UserPreferences getPreferences() {
        return getUserPreferences();
    }

    @Override
    public final app.config.UrlResolver getDataSource() {
        // The UrlResolver that urlResolverProvider also exposes.
        return this.accountSettingsProvider.get();
    }

    @Override
    public final PlayerSessionTracker getPlayer() {
        // The memoized tracker, built with cu's session storage provider on first use.
        return this.playerSessionTrackerProvider.get();
    }

    @Override
    public final com.rennonix.useraccount.UserAccountRepository getUserAccount() {
        return userAccount();
    }

    @Override
    public final com.rennonix.location.LocationProvider getLocationService() {
        // The lazily built location provider over the shared HTTP client.
        return this.locationProvider.get();
    }

    @Override
    public final com.rennonix.usermanagement.UserAccount getUserManagement() {
        // The same per-call read through cu as signedInUserAccount.
        return this.userRolesProvider.get();
    }

    // The screen recording service's dependencies (RecordingDependencies): the signed-in user's.

    @Override
    public final com.rennonix.preferences.CountdownPreferences getRecordingPreferences() {
        // Returned without a cast, so UserPreferences must be assignable to CountdownPreferences
        // for this to compile.
        return getUserPreferences();
    }

    @Override
    public final com.rennonix.recording.data.RecordingHelperFactory getRecordingHelperFactory() {
        // Read through cu on every call, so the recording service gets the current user's helper
        // factory.
        return this.currentUserProviders.recordingHelperFactory.get();
    }
}
