/*
 * Builds the application's object graph once, inside the constructor, and then hands out parts of
 * it through the overridden getters. Each configuration value or service passed in is wrapped with
 * DelegatingProvider.ofInstance. Each derived service is a factory object wrapped by
 * inject.SingletonProviders.of, and every factory receives providers that were assigned earlier.
 * Screen-level view model factories are built last from dependency bundles and stored as instances
 * inside DelegatingProviders. A getter does one of three things: it returns a raw field, calls
 * get() on a provider, or casts the stored instance to the interface it promises. All fields are
 * final and assigned only in the constructor, so the graph never changes after construction.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.compose.animation.core.t2_2;

import com.rennonix.api.ServiceProvider;
import com.rennonix.api.ApolloLoomRepository;
import com.rennonix.api.ServiceFactory;
import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.comments.data.UserCommentsWebService;
import com.rennonix.comments.ui.input.CommentInputViewModelFactory;
import com.rennonix.comments.ui.input.CommentInputFactory;
import com.rennonix.commondb.room.LoomDatabase;
import com.rennonix.commonui.DisplayInfo;
import com.rennonix.concourse.ui.ConcourseViewModelFactory;
import com.rennonix.concourse.ui.ScreenPresenterFactory;
import com.rennonix.concourse.ui.ScreenDependencies;
import com.rennonix.fileuploading.internal.RealFileUploadSessionFactory;
import com.rennonix.fileuploading.internal.FileUploadServiceProvider;
import com.rennonix.fileuploading.RealFileUploadWebService;
import com.rennonix.home.ui.HomeViewModelFactory;
import com.rennonix.home.ui.HomePresenterFactory;
import com.rennonix.login.ui.LoginAnalyticsEvent;
import com.rennonix.notificationslist.ui.NotificationsListFactory;
import com.rennonix.notificationslist.ui.NotificationsListDependencies;
import com.rennonix.player.PlayerSessionTracker;
import com.rennonix.preferences.RealUserPreferences;
import com.rennonix.reactions.data.RealAuthReactionsRepository;
import com.rennonix.reactions.data.ReactionsDataFactory;
import com.rennonix.reactions.data.ReactionsApiImpl;
import com.rennonix.reactions.data.ReactionsRepositoryProvider;
import com.rennonix.reactions.ui.ReactionBarDependencies;
import com.rennonix.recording.data.RealRecordingPreviewStore;
import com.rennonix.recording.data.RecordingSegmentStoreImpl;
import com.rennonix.recording.data.RecordingUploadRepository;
import com.rennonix.recording.data.SwitchingProviderFactory;
import com.rennonix.recording.ui.RecordingDeckViewModelFactory;
import com.rennonix.recording.ui.RecordingPresenterFactory;
import com.rennonix.recording.ui.RecordingPresenterDependencies;
import com.rennonix.recording.ui.RecordingFactory;
import com.rennonix.recording.ui.ViewModelFactory;
import com.rennonix.recording.ui.ViewModelDependencies;
import com.rennonix.search.ui.SearchScreenProviders;
import com.rennonix.settings.SettingsViewModelFactory;
import com.rennonix.uploading.data.LoomApiUploadAdapter;
import com.rennonix.uploading.data.RealUploadJobFactory;
import com.rennonix.uploading.data.UploadServiceManager;
import com.rennonix.uploading.data.RealHlsUploader;
import com.rennonix.uploading.data.UploadClientProvider;
import com.rennonix.videodetails.ui.VideoDetailsDependencies;
import com.rennonix.videodetails.ui.VideoDetailsViewModelFactory;
import com.rennonix.videodetails.ui.VideoDetailsPresenterFactory;
import com.rennonix.videos.metadata.data.RealUserVideosMetadataRepository;
import com.rennonix.videos.metadata.data.RealUserVideosWebService;

import app.db.dao.RecordingRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.c0_2;

import okhttp3.u_2;

/** Application dependency graph wiring the app's services, repositories and view model factories. */
public final class AppComponent2 extends AppComponent {
    /**
     * Six of these eight plain fields are returned as they are by getters. userManager and
     * sessionManager are also read by getUserSessionHandler. None of them is reached through a
     * provider; only the values passed to the constructor are stored here.
     */
    public final envconfig.Environment environment;
    public final coil.f_2 imageLoader;
    public final recordingapi.RecordingSettings recordingSettings;
    public final com.rennonix.usermanagement.UserManager userManager;
    public final com.rennonix.i18n.StringResources stringResources;
    public final com.rennonix.location.LocationProvider locationProvider;
    public final app.config.AppInfo appInfo;
    public final app.session.SessionManager sessionManager;
    /**
     * Wraps the Context passed to the constructor. It is the input for the database, the transfer
     * utility and transfer client, the upload store, display info, the auth state store, the
     * player session tracker and the playback tracker.
     */
    public final DelegatingProvider contextProvider;
    public final DelegatingProvider userManagerProvider;
    /**
     * Derived from userManagerProvider. Providers read by the key-value store, the HTTP client,
     * analytics, the database, the recording upload repository, the feature flag sync factory and
     * the file upload service all take it as an input.
     */
    public final inject.Provider<String> userIdProvider;
    public final DelegatingProvider loggingConfigProvider;
    public final inject.Provider<keyvalue.KeyValueStore> keyValueStoreProvider;
    public final inject.Provider<u_2> httpClientProvider;
    public final DelegatingProvider serverConfigProvider;
    public final DelegatingProvider clientInfoProvider;
    public final inject.Provider<com.rennonix.api.ApiClient> apiClientProvider;
    public final inject.Provider<ApolloLoomRepository> apolloLoomRepositoryProvider;
    public final inject.Provider<com.rennonix.useraccount.internal.UserAccountWebService> userAccountWebServiceProvider;
    /**
     * Comes from a shared InstanceHolder rather than a new factory object. It is passed to the
     * user account repository, the recording preview store and both recording dependency bundles,
     * and getAppScope returns it.
     */
    public final inject.Provider<c0_2> appScopeProvider;
    public final inject.Provider<com.rennonix.useraccount.UserAccountRepository> userAccountRepositoryProvider;
    public final inject.Provider<tracking.Tracker> trackerProvider;
    public final com.rennonix.analytics.AnalyticsSwitchingFactory analyticsSwitchingFactory;
    public final inject.Provider<com.rennonix.analytics.Analytics> analyticsProvider;
    public final inject.Provider<com.rennonix.search.data.SearchWebService> searchWebServiceProvider;
    public final inject.Provider<com.rennonix.contacts.data.ContactsRepository> contactsRepositoryProvider;
    public final DelegatingProvider appInfoProvider;
    public final DelegatingProvider recordingSettingsProvider;
    public final DelegatingProvider buildInfoProvider;
    public final DelegatingProvider commentInputViewModelFactoryProvider;
    public final inject.Provider<com.rennonix.capabilities.UserCapabilitiesManager> capabilitiesManagerProvider;
    public final inject.Provider<RealUserPreferences> userPreferencesProvider;
    public final com.rennonix.rateprompt.data.RatePromptFactory ratePromptFactory;
    public final inject.Provider<ReactionsApiImpl> reactionsApiProvider;
    /**
     * Input for ten DAO or repository providers: reactions, pending reactions, comments, pending
     * comments, the NorteVia DAO, the recording repository, uploads, videos, downloads and file
     * uploads. getLoomDatabase returns it directly.
     */
    public final inject.Provider<LoomDatabase> databaseProvider;
    public final inject.Provider<reactionsdb.ReactionsDao> reactionsDaoProvider;
    public final inject.Provider<reactionsdb.PendingReactionsDao> pendingReactionsDaoProvider;
    public final DelegatingProvider reactionsConfigProvider;
    public final inject.Provider<RealAuthReactionsRepository> authReactionsRepositoryProvider;
    /**
     * Unlike most provider fields, this one is not wrapped by SingletonProviders.of. It is the
     * first of the three entries collected into bindingSetFactory.
     */
    public final ReactionsRepositoryProvider reactionsRepositoryProvider;
    public final inject.Provider<UserCommentsWebService> userCommentsWebServiceProvider;
    public final inject.Provider<commentsdb.CommentsDao> commentsDaoProvider;
    public final inject.Provider<commentsdb.PendingCommentsDao> pendingCommentsDaoProvider;
    public final inject.Provider<actionsdb.NorteViaDao> norteViaDaoProvider;
    public final inject.Provider<com.rennonix.featureflags.internal.FeatureFlagsWebService> featureFlagsWebServiceProvider;
    public final inject.Provider<String> analyticsIdProvider;
    public final inject.Provider<com.rennonix.usermanagement.UserAccount> userAccountProvider;
    public final inject.Provider<com.rennonix.featureflags.FeatureFlagRepository> featureFlagRepositoryProvider;
    public final inject.Provider<com.rennonix.featureflags.FeatureFlags> featureFlagsProvider;
    public final inject.Provider<com.rennonix.recording.data.RecordingWebService> recordingWebServiceProvider;
    public final inject.Provider<RecordingRepository> recordingRepositoryProvider;
    public final DelegatingProvider stringResourcesProvider;
    public final inject.Provider<com.rennonix.tokenstorage.TokenStorage> tokenStorageProvider;
    public final inject.Provider<RecordingUploadRepository> recordingUploadRepositoryProvider;
    public final com.rennonix.featureflags.internal.FeatureFlagsSyncFactory featureFlagsSyncFactory;
    public final inject.Provider<app.db.dao.UploadDao> uploadDaoProvider;
    public final inject.Provider<RecordingSegmentStoreImpl> recordingSegmentStoreProvider;
    public final inject.Provider<keyvalue.UploadPreferences> uploadPreferencesProvider;
    public final inject.Provider<com.rennonix.uploading.data.aws.AwsTransferUtility> awsTransferUtilityProvider;
    public final DelegatingProvider networkConfigProvider;
    public final inject.Provider<com.rennonix.uploading.data.aws.AwsClient> awsClientProvider;
    public final inject.Provider<com.rennonix.uploading.data.aws.AwsCredentialsWebService> awsCredentialsWebServiceProvider;
    public final inject.Provider<UploadServiceManager> uploadServiceManagerProvider;
    public final inject.Provider<LoomApiUploadAdapter> loomApiUploadAdapterProvider;
    public final DelegatingProvider locationInstanceProvider;
    public final inject.Provider<RealUploadJobFactory> uploadJobFactoryProvider;
    public final inject.Provider<RealHlsUploader> hlsUploaderProvider;
    public final inject.Provider<RealUserVideosWebService> userVideosWebServiceProvider;
    public final inject.Provider<com.rennonix.videos.metadata.data.VideoMetadataWebService> videoMetadataWebServiceProvider;
    public final inject.Provider<videosdb.VideosDao> videosDaoProvider;
    public final inject.Provider<com.rennonix.commonnet.NetworkMonitor> networkMonitorProvider;
    public final inject.Provider<RealUserVideosMetadataRepository> userVideosMetadataRepositoryProvider;
    public final inject.Provider<actions.NorteViaRepository> norteViaRepositoryProvider;
    public final DelegatingProvider deviceInfoProvider;
    public final inject.Provider<com.rennonix.comments.data.CommentsRepository> commentsRepositoryProvider;
    /**
     * These two BindingFactory fields are kept unwrapped because they become the second and third
     * entries of bindingSetFactory. Each pairs a module passed to the constructor with the
     * repository provider it binds.
     */
    public final com.rennonix.comments.data.BindingFactory commentsBindingFactory;
    public final com.rennonix.comments.data.BindingFactory videosMetadataBindingFactory;
    /**
     * Holds the three bindings gathered in the constructor plus an empty second list. Its only
     * shown consumer is the offline manager factory.
     */
    public final inject.ProviderSet bindingSetFactory;
    public final DelegatingProvider downloadConfigProvider;
    public final inject.Provider<com.rennonix.downloading.VideosDownloadService> videosDownloadServiceProvider;
    public final inject.Provider<downloadsdb.DownloadsDao> downloadsDaoProvider;
    public final inject.Provider<com.rennonix.videos.media.data.RealVideosMediaRepository> videosMediaRepositoryProvider;
    public final inject.Provider<com.rennonix.offline.manager.RealOfflineManager> offlineManagerProvider;
    public final DelegatingProvider concourseViewModelFactoryProvider;
    public final DelegatingProvider sessionManagerProvider;
    public final DelegatingProvider authConfigProvider;
    public final DelegatingProvider loginViewModelFactoryProvider;
    public final DelegatingProvider folderViewModelFactoryProvider;
    public final inject.Provider<notifications.NotificationsRepository> notificationsRepositoryProvider;
    public final DelegatingProvider homeViewModelFactoryProvider;
    public final inject.Provider<com.rennonix.onboarding.SegmentationSurveyWebService> surveyWebServiceProvider;
    public final inject.Provider<com.rennonix.onboarding.RealSegmentationSurveyRepository> surveyRepositoryProvider;
    public final inject.Provider<com.rennonix.analytics.atlassian.AtlassianAnalytics> atlassianAnalyticsProvider;
    public final inject.Provider<RealFileUploadWebService> fileUploadWebServiceProvider;
    public final inject.Provider<localdata.FileUploadDao> fileUploadDaoProvider;
    public final inject.Provider<com.rennonix.fileuploading.FileUploadRepository> fileUploadRepositoryProvider;
    public final inject.Provider<com.rennonix.fileuploading.internal.aws.AwsTransferClient> awsTransferClientProvider;
    public final inject.Provider<com.rennonix.fileuploading.internal.aws.AwsUploadStore> awsUploadStoreProvider;
    public final inject.Provider<com.rennonix.fileuploading.internal.FileUploadApi> fileUploadApiProvider;
    public final inject.Provider<com.rennonix.fileuploading.internal.FileUploadCompletionApi> fileUploadCompletionApiProvider;
    public final DelegatingProvider fileUploadConfigProvider;
    public final inject.Provider<FileUploadServiceProvider> fileUploadServiceProvider;
    public final inject.Provider<RealFileUploadSessionFactory> fileUploadSessionFactoryProvider;
    public final inject.Provider<com.rennonix.fileuploading.RealFileUploader> fileUploaderProvider;
    public final DelegatingProvider myLibraryViewModelFactoryProvider;
    public final DelegatingProvider notificationsViewModelFactoryProvider;
    public final DelegatingProvider playerConfigProvider;
    public final DelegatingProvider playerSettingsProvider;
    public final DelegatingProvider appIdentifierProvider;
    public final com.rennonix.commonnet.NetworkProviderFactory networkProviderFactory;
    public final inject.Provider<PlayerSessionTracker> playerSessionTrackerProvider;
    public final inject.Provider<com.rennonix.player.PlaybackTracker> playbackTrackerProvider;
    public final DelegatingProvider playerViewModelFactoryProvider;
    public final DelegatingProvider reactionBarViewModelFactoryProvider;
    public final inject.Provider<DisplayInfo> displayInfoProvider;
    public final inject.Provider<RealRecordingPreviewStore> recordingPreviewStoreProvider;
    public final inject.Provider<com.rennonix.recording.data.RealRecordingStore> recordingStoreProvider;
    public final DelegatingProvider recordingDeckViewModelFactoryProvider;
    public final inject.Provider<com.rennonix.videos.metadata.data.VideosMetadataUpdater> videosMetadataUpdaterProvider;
    public final DelegatingProvider recordingFactoryProvider;
    public final inject.Provider<com.rennonix.search.data.SearchRepository> searchRepositoryProvider;
    public final DelegatingProvider searchViewModelFactoryProvider;
    public final inject.Provider<com.rennonix.auth.AuthWebService> authWebServiceProvider;
    public final inject.Provider<com.rennonix.auth.SessionWebService> sessionWebServiceProvider;
    public final DelegatingProvider mainSettingsViewModelFactoryProvider;
    public final inject.Provider<com.rennonix.pushnotifications.data.PushNotificationsWebService> pushNotificationsWebServiceProvider;
    public final DelegatingProvider notificationsSettingsViewModelFactoryProvider;
    public final DelegatingProvider videoDetailsViewModelFactoryProvider;
    public final inject.Provider<com.rennonix.auth.internal.AuthStateStore> authStateStoreProvider;
    public final inject.Provider<com.rennonix.auth.internal.AuthTokenWebService> authTokenWebServiceProvider;
    public final inject.Provider<com.rennonix.auth.AuthManager> authManagerProvider;

    /**
     * Wires the whole graph in dependency order. Each statement uses only providers or locals
     * assigned above it. With simple-name reads, moving a statement above one of its inputs fails
     * to compile; with this-qualified reads it would pass null. The four module arguments reach
     * specific factories only: analyticsModule goes to the tracker and analytics, reactionsModule
     * to the reactions binding, commentsModule to the comments binding, and videosMetadataModule
     * to the metadata and player bindings.
     */
    public AppComponent2(analyticsdi.AnalyticsModule analyticsModule,
            androidx.compose.animation.core.o_2 reactionsModule, t2_2 commentsModule,
            metadatamodule.VideosMetadataModule videosMetadataModule, Application application,
            Context context, com.rennonix.auth.AuthConfig authConfig, com.rennonix.usermanagement.UserManager userManager,
            keyvalue.KeyValueConfig keyValueConfig, app.config.ServerConfig serverConfig, appinfo.ClientInfo clientInfo,
            appinfo.BuildInfo buildInfo, logging.LoggingConfig loggingConfig, app.config.AppInfo appInfo,
            app.config.DeviceInfo deviceInfo, envconfig.Environment environment, com.rennonix.auth.AuthSettings authSettings,
            app.session.SessionManager sessionManager,
            String appIdentifier, com.rennonix.i18n.StringResources stringResources,
            com.rennonix.commonnet.NetworkConfig networkConfig, coil.f_2 imageLoader,
            com.rennonix.player.PlayerConfig playerConfig,
            com.rennonix.player.PlayerSettings playerSettings, com.rennonix.location.LocationProvider locationProvider,
            com.rennonix.downloading.DownloadConfig downloadConfig,
            com.rennonix.reactions.data.ReactionsConfig reactionsConfig, com.rennonix.commonnet.HttpSettings httpSettings,
            com.rennonix.fileuploading.FileUploadConfig fileUploadConfig, recordingapi.RecordingSettings recordingSettings,
            androidx.work.u_2 workScheduler) {
        // The raw references are stored before any provider is built, although nothing below reads
        // these fields. Providers are always built from the constructor parameters themselves.
        this.environment = environment;
        this.imageLoader = imageLoader;
        this.recordingSettings = recordingSettings;
        this.userManager = userManager;
        this.stringResources = stringResources;
        this.locationProvider = locationProvider;
        this.appInfo = appInfo;
        this.sessionManager = sessionManager;
        // contextProvider and userManagerProvider are fields because many later factories share
        // them. Config wrappers used by a single factory, such as the key-value config and auth
        // settings, stay local.
        contextProvider = DelegatingProvider.ofInstance(context);
        userManagerProvider = DelegatingProvider.ofInstance(userManager);
        // The user id is derived from the user manager, so userManagerProvider must be assigned
        // first. The key-value store and the HTTP client on the next lines need this provider,
        // which is why it comes this early.
        userIdProvider = inject.SingletonProviders.of(new com.rennonix.uploading.data.aws.AwsProviderFactory(userManagerProvider, 1));
        loggingConfigProvider = DelegatingProvider.ofInstance(loggingConfig);
        DelegatingProvider keyValueConfigProvider = DelegatingProvider.ofInstance(keyValueConfig);
        // The key-value store takes the key-value config and the user id. It is one of the most
        // widely shared providers and feeds token storage, user accounts, preferences, reactions,
        // feature flags, upload preferences, downloads, media, the player session tracker,
        // recording previews and search.
        keyValueStoreProvider = inject.SingletonProviders.of(new com.rennonix.tokenstorage.TokenStorageFactory(keyValueConfigProvider, userIdProvider));
        DelegatingProvider authSettingsProvider = DelegatingProvider.ofInstance(authSettings);
        // The HTTP client takes only auth settings and the user id. It is reused directly by the
        // API client, the upload service manager and the file upload service, not only through the
        // API client.
        httpClientProvider = inject.SingletonProviders.of(new com.rennonix.auth.HttpClientFactory(authSettingsProvider, userIdProvider));
        serverConfigProvider = DelegatingProvider.ofInstance(serverConfig);
        clientInfoProvider = DelegatingProvider.ofInstance(clientInfo);
        // Combines the HTTP client, logging, server config, client info and the key-value store
        // into the API client. Every repository and web service that talks to the server goes
        // through it, either directly or through the next provider.
        apiClientProvider = inject.SingletonProviders.of(new com.rennonix.api.ApiFactory(httpClientProvider, loggingConfigProvider, serverConfigProvider, clientInfoProvider, keyValueStoreProvider));
        // Every provider field whose name ends in WebService is built on this provider, along with
        // the reactions API, token storage, the upload adapter and the file upload APIs.
        // ServiceFactory is reused below with other inputs and other trailing integers for
        // differently typed fields, so these integers cannot be swapped between lines.
        apolloLoomRepositoryProvider = inject.SingletonProviders.of(new ServiceFactory(apiClientProvider, 0));
        userAccountWebServiceProvider = inject.SingletonProviders.of(new com.rennonix.useraccount.internal.UserAccountProviderFactory(apolloLoomRepositoryProvider, 0));
        // AppScopeFactory supplies a ready instance through its InstanceHolder, so no constructor
        // argument reaches the app scope.
        appScopeProvider = inject.SingletonProviders.of(AppScopeFactory.InstanceHolder.INSTANCE);
        // The user account repository needs the key-value store, the user account web service and
        // the app scope, so all three are assigned before it. Later it feeds the tracker,
        // contacts, capabilities, the feature flag user account, login, the auth manager and
        // several screens.
        userAccountRepositoryProvider = inject.SingletonProviders.of(new com.rennonix.useraccount.UserAccountRepositoryFactory(keyValueStoreProvider, userAccountWebServiceProvider, appScopeProvider));
        DelegatingProvider applicationProvider = DelegatingProvider.ofInstance(application);
        // The tracker needs the user account repository, so analytics cannot be built until the
        // account chain above is complete.
        trackerProvider = inject.SingletonProviders.of(new com.rennonix.analytics.TrackerFactory(analyticsModule, userAccountRepositoryProvider, userManagerProvider, applicationProvider, clientInfoProvider));
        // contextInstance is the same provider object as contextProvider under a local name. Both
        // the switching factory and the analytics factory receive that one provider.
        DelegatingProvider contextInstance = contextProvider;
        // Kept unwrapped as a field because it has two uses. It is an input to the analytics
        // factory on the next line, and it is later the source of analyticsIdProvider for feature
        // flags.
        analyticsSwitchingFactory = new com.rennonix.analytics.AnalyticsSwitchingFactory(contextInstance, 1);
        // Analytics takes analyticsModule, context, user id, logging, the tracker and the
        // switching factory. Uploads, file uploads, player, recording, folders, concourse,
        // notification settings and video details all receive this one provider.
        analyticsProvider = inject.SingletonProviders.of(new com.rennonix.analytics.AnalyticsFactory(analyticsModule, contextInstance, userIdProvider, loggingConfigProvider, trackerProvider, analyticsSwitchingFactory));
        // The search web service is built here because contacts need it now. The search repository
        // further down reuses this same provider.
        searchWebServiceProvider = inject.SingletonProviders.of(new com.rennonix.comments.data.WebServiceFactory(apolloLoomRepositoryProvider, 4));
        // Contacts combine the user account repository with the search web service. Their only
        // shown consumer is the comment input dependency bundle.
        contactsRepositoryProvider = inject.SingletonProviders.of(new com.rennonix.contacts.data.ContactsRepositoryFactory(userAccountRepositoryProvider, searchWebServiceProvider));
        appInfoProvider = DelegatingProvider.ofInstance(appInfo);
        recordingSettingsProvider = DelegatingProvider.ofInstance(recordingSettings);
        buildInfoProvider = DelegatingProvider.ofInstance(buildInfo);
        // Bundles the providers the comment input screen needs. The factory built from it is
        // stored as a fixed instance and later cast back by getCommentInputViewModelFactory. The
        // other view model factories follow the same pattern.
        commentinput.CommentInputDependencies commentInputDependencies = new commentinput.CommentInputDependencies(contactsRepositoryProvider, appInfoProvider, recordingSettingsProvider, buildInfoProvider);
        // ofInstance stores the already built CommentInputFactory, so every call to the matching
        // getter returns this one object.
        commentInputViewModelFactoryProvider = DelegatingProvider.ofInstance(new CommentInputFactory(commentInputDependencies));
        // Capabilities are derived from the user account repository alone. They are passed to the
        // concourse, my library and recording presenter bundles and to the videos metadata
        // updater.
        capabilitiesManagerProvider = inject.SingletonProviders.of(new com.rennonix.auth.internal.ServiceSwitchingFactory(userAccountRepositoryProvider, 1));
        // This RealUserPreferences provider backs both getUserPreferences and getAppPreferences.
        // That compiles only because RealUserPreferences is assignable to both UserPreferences and
        // AppPreferences. It is also passed twice into several dependency bundles.
        userPreferencesProvider = inject.SingletonProviders.of(new com.rennonix.auth.internal.StorageSwitchingFactory(keyValueStoreProvider, 2));
        // The rate prompt factory receives the same preferences provider in both of its provider
        // slots. It is kept as an unwrapped field and handed as is to the concourse and player
        // bundles.
        ratePromptFactory = new com.rennonix.rateprompt.data.RatePromptFactory(userPreferencesProvider, userPreferencesProvider, 0);
        reactionsApiProvider = inject.SingletonProviders.of(new ServiceFactory(apolloLoomRepositoryProvider, 2));
        // The database provider takes the user id provider and the context, so database creation
        // goes through userIdProvider. Every DAO provider below depends on this one.
        databaseProvider = inject.SingletonProviders.of(new com.rennonix.tokenstorage.TokenStorageFactory(userIdProvider, contextProvider, 2));
        reactionsDaoProvider = inject.SingletonProviders.of(new com.rennonix.auth.internal.StorageSwitchingFactory(databaseProvider, 4));
        pendingReactionsDaoProvider = inject.SingletonProviders.of(new com.rennonix.comments.data.DataProviderFactory(databaseProvider, 5));
        reactionsConfigProvider = DelegatingProvider.ofInstance(reactionsConfig);
        // The authenticated reactions repository joins the reactions API, both reaction DAOs,
        // reactions config and the key-value store. It is used directly by the reaction bar and
        // video details, and is also wrapped with reactionsModule on the next line.
        authReactionsRepositoryProvider = inject.SingletonProviders.of(new ReactionsDataFactory(reactionsApiProvider, reactionsDaoProvider, pendingReactionsDaoProvider, reactionsConfigProvider, keyValueStoreProvider));
        // Pairs reactionsModule with the repository provider above. The result is not wrapped in
        // SingletonProviders and becomes the first entry of the binding set.
        reactionsRepositoryProvider = new ReactionsRepositoryProvider(reactionsModule, authReactionsRepositoryProvider);
        // The comments web service and the two comment DAOs below must exist before
        // commentsRepositoryProvider. That provider is built only after the NorteVia repository,
        // which it also needs.
        userCommentsWebServiceProvider = inject.SingletonProviders.of(new com.rennonix.comments.data.WebServiceFactory(apolloLoomRepositoryProvider, 0));
        commentsDaoProvider = inject.SingletonProviders.of(new com.rennonix.useraccount.internal.UserAccountProviderFactory(databaseProvider, 2));
        pendingCommentsDaoProvider = inject.SingletonProviders.of(new com.rennonix.i18n.I18nProviderFactory(databaseProvider, 3));
        // The NorteVia DAO comes from the database and is consumed only by the NorteVia repository
        // further down.
        norteViaDaoProvider = inject.SingletonProviders.of(new com.rennonix.comments.data.WebServiceFactory(databaseProvider, 6));
        // Feature flags need client info as well as the shared server repository. This chain must
        // be finished before the recording web service, because that service takes
        // featureFlagsProvider.
        featureFlagsWebServiceProvider = inject.SingletonProviders.of(new com.rennonix.featureflags.internal.FeatureFlagsWebServiceFactory(apolloLoomRepositoryProvider, clientInfoProvider));
        // The analytics id comes from the analytics switching factory, not from analyticsProvider,
        // which is why that factory was kept as a field.
        analyticsIdProvider = inject.SingletonProviders.of(new com.rennonix.comments.data.DataProviderFactory(analyticsSwitchingFactory, 1));
        // Unlike ofInstance, this DelegatingProvider constructor wraps another provider, here the
        // user account repository, rather than a fixed value. The result is then made a singleton
        // binding.
        userAccountProvider = inject.SingletonProviders.of(new DelegatingProvider(3, userAccountRepositoryProvider));
        // The flag repository reads the key-value store, the flags web service, the analytics id
        // and the user account. getFeatureFlagRepository returns it.
        featureFlagRepositoryProvider = inject.SingletonProviders.of(new com.rennonix.featureflags.FeatureFlagRepositoryFactory(keyValueStoreProvider, featureFlagsWebServiceProvider, analyticsIdProvider, userAccountProvider));
        // FeatureFlags are derived from the repository. This provider is handed to recording,
        // uploads, file uploads, metadata, notifications, home, settings, video details and the
        // recording store.
        featureFlagsProvider = inject.SingletonProviders.of(new com.rennonix.auth.internal.ServiceSwitchingFactory(featureFlagRepositoryProvider, 2));
        // The recording web service needs both the shared server repository and feature flags, so
        // it can only come after the flag chain.
        recordingWebServiceProvider = inject.SingletonProviders.of(new com.rennonix.auth.DependencyFactory(apolloLoomRepositoryProvider, featureFlagsProvider, 2));
        // The recording repository comes from the database rather than from the network, through
        // the same ServiceFactory class used for the server repository.
        recordingRepositoryProvider = inject.SingletonProviders.of(new ServiceFactory(databaseProvider, 3));
        stringResourcesProvider = DelegatingProvider.ofInstance(stringResources);
        // Token storage combines the key-value store with the server repository. The recording
        // upload repository, the upload service manager and getTokenStorage all use it.
        tokenStorageProvider = inject.SingletonProviders.of(new com.rennonix.tokenstorage.TokenStorageFactory(keyValueStoreProvider, apolloLoomRepositoryProvider, 0));
        // The recording upload repository needs seven providers. SwitchingProviderFactory is
        // reused with trailing integer 1 for the upload job factory, so the integers are part of
        // which binding each line builds.
        recordingUploadRepositoryProvider = inject.SingletonProviders.of(new SwitchingProviderFactory(recordingWebServiceProvider, recordingRepositoryProvider, userIdProvider, clientInfoProvider, stringResourcesProvider, featureFlagsProvider, tokenStorageProvider, 0));
        // The work scheduler is wrapped only for the feature flags sync factory and is not stored
        // as a field.
        DelegatingProvider workSchedulerProvider = DelegatingProvider.ofInstance(workScheduler);
        // Kept unwrapped as a field and passed as is into the HLS uploader factory, alongside the
        // providers that uploader needs.
        featureFlagsSyncFactory = new com.rennonix.featureflags.internal.FeatureFlagsSyncFactory(workSchedulerProvider, userIdProvider);
        uploadDaoProvider = inject.SingletonProviders.of(new com.rennonix.fileuploading.FileUploadingFactory(databaseProvider, 1));
        // The recording segment store is built from the upload DAO, so upload records and segment
        // storage share one DAO provider.
        recordingSegmentStoreProvider = inject.SingletonProviders.of(new DelegatingProvider(2, uploadDaoProvider));
        uploadPreferencesProvider = inject.SingletonProviders.of(new com.rennonix.auth.internal.WebServiceSwitchingFactory(keyValueStoreProvider, 4));
        awsTransferUtilityProvider = inject.SingletonProviders.of(new com.rennonix.comments.data.DataProviderFactory(contextProvider, 4));
        networkConfigProvider = DelegatingProvider.ofInstance(networkConfig);
        awsClientProvider = inject.SingletonProviders.of(new com.rennonix.uploading.data.aws.AwsProviderFactory(networkConfigProvider, 0));
        awsCredentialsWebServiceProvider = inject.SingletonProviders.of(new com.rennonix.auth.internal.ServiceSwitchingFactory(apolloLoomRepositoryProvider, 4));
        // The upload service manager brings together server config, the transfer utility, the
        // client, upload preferences, credentials, the recording upload repository, token storage,
        // the HTTP client and feature flags. It must follow all of them.
        uploadServiceManagerProvider = inject.SingletonProviders.of(new UploadClientProvider(serverConfigProvider, awsTransferUtilityProvider, awsClientProvider, uploadPreferencesProvider, awsCredentialsWebServiceProvider, recordingUploadRepositoryProvider, tokenStorageProvider, httpClientProvider, featureFlagsProvider));
        loomApiUploadAdapterProvider = inject.SingletonProviders.of(new com.rennonix.analytics.AnalyticsSwitchingFactory(apolloLoomRepositoryProvider, 3));
        // The location provider passed in is wrapped here once and shared by the upload job
        // factory, the player bundle and video details.
        locationInstanceProvider = DelegatingProvider.ofInstance(locationProvider);
        // The upload job factory needs the upload service manager and analytics, so it comes after
        // both. It is itself an input of the HLS uploader.
        uploadJobFactoryProvider = inject.SingletonProviders.of(new SwitchingProviderFactory(recordingUploadRepositoryProvider, recordingSegmentStoreProvider, uploadPreferencesProvider, uploadServiceManagerProvider, loomApiUploadAdapterProvider, analyticsProvider, locationInstanceProvider, 1));
        // The HLS uploader ties together the recording upload repository, analytics, feature flag
        // sync and the job factory. It is exported by getHlsUploader and reused by the NorteVia
        // repository, my library and both recording bundles.
        hlsUploaderProvider = inject.SingletonProviders.of(new com.rennonix.uploading.data.HlsUploaderFactory(recordingUploadRepositoryProvider, analyticsProvider, featureFlagsSyncFactory, uploadJobFactoryProvider));
        userVideosWebServiceProvider = inject.SingletonProviders.of(new com.rennonix.comments.data.WebServiceFactory(apolloLoomRepositoryProvider, 5));
        videoMetadataWebServiceProvider = inject.SingletonProviders.of(new com.rennonix.auth.internal.WebServiceSwitchingFactory(apolloLoomRepositoryProvider, 2));
        videosDaoProvider = inject.SingletonProviders.of(new ServiceProvider(databaseProvider, 6));
        // Like the app scope, the network monitor comes from a shared InstanceHolder instead of a
        // constructor argument.
        networkMonitorProvider = inject.SingletonProviders.of(com.rennonix.commonnet.NetworkMonitorFactory.InstanceHolder.INSTANCE);
        // ReactionsDataFactory is reused here with a different set of five providers to build the
        // videos metadata repository. That repository is consumed by downloads, the offline
        // manager, player, folders, home, concourse, my library and video details.
        userVideosMetadataRepositoryProvider = inject.SingletonProviders.of(new ReactionsDataFactory(userVideosWebServiceProvider, videoMetadataWebServiceProvider, videosDaoProvider, networkMonitorProvider, featureFlagsProvider));
        // The NorteVia repository needs the HLS uploader, the recording upload repository and the
        // metadata repository. That is why the comments repository, which depends on it, is built
        // only after the upload chain.
        norteViaRepositoryProvider = inject.SingletonProviders.of(new com.rennonix.nortevia.data.NorteViaRepositoryFactory(norteViaDaoProvider, hlsUploaderProvider, recordingUploadRepositoryProvider, userVideosMetadataRepositoryProvider));
        deviceInfoProvider = DelegatingProvider.ofInstance(deviceInfo);
        // The comments repository joins its web service, both comment DAOs, the NorteVia
        // repository, string resources and device info.
        commentsRepositoryProvider = inject.SingletonProviders.of(new com.rennonix.comments.data.CommentsRepositoryFactory(userCommentsWebServiceProvider, commentsDaoProvider, pendingCommentsDaoProvider, norteViaRepositoryProvider, stringResourcesProvider, deviceInfoProvider));
        // commentsModule and videosMetadataModule are paired with their repositories here. The
        // trailing integers tell apart the BindingFactory uses on these two lines and the
        // notifications use further down.
        commentsBindingFactory = new com.rennonix.comments.data.BindingFactory(commentsModule, commentsRepositoryProvider, 0);
        videosMetadataBindingFactory = new com.rennonix.comments.data.BindingFactory(videosMetadataModule, userVideosMetadataRepositoryProvider, 2);
        int sentinel = inject.ProviderSet.SENTINEL;
        // The list is sized for exactly the three entries added below, in the order reactions,
        // comments, videos metadata. It is raw-typed, so its element types are not checked at
        // compile time.
        List bindings = new ArrayList<>(3);
        // Collections.EMPTY_LIST is the immutable shared empty list, so the ProviderSet below must
        // not add to its second argument.
        List emptyBindings = Collections.EMPTY_LIST;
        bindings.add(reactionsRepositoryProvider);
        bindings.add(commentsBindingFactory);
        bindings.add(videosMetadataBindingFactory);
        // The three bindings are kept in one set so the offline manager receives them through a
        // single argument.
        bindingSetFactory = new inject.ProviderSet<>(bindings, emptyBindings);
        downloadConfigProvider = DelegatingProvider.ofInstance(downloadConfig);
        // HTTP settings are wrapped locally because only the download service uses them.
        DelegatingProvider httpSettingsProvider = DelegatingProvider.ofInstance(httpSettings);
        // The download service needs the metadata repository, strings, download and network
        // config, HTTP settings and the key-value store. Concourse, folders and video details
        // receive it directly.
        videosDownloadServiceProvider = inject.SingletonProviders.of(new com.rennonix.downloading.VideosDownloadServiceFactory(userVideosMetadataRepositoryProvider, stringResourcesProvider, downloadConfigProvider, networkConfigProvider, httpSettingsProvider, keyValueStoreProvider));
        downloadsDaoProvider = inject.SingletonProviders.of(new com.rennonix.auth.internal.ServiceSwitchingFactory(databaseProvider, 6));
        // The media repository combines the download service, the key-value store and the
        // downloads DAO. It feeds the offline manager and the player bundle.
        videosMediaRepositoryProvider = inject.SingletonProviders.of(new com.rennonix.videos.media.data.VideosMediaRepositoryFactory(videosDownloadServiceProvider, keyValueStoreProvider, downloadsDaoProvider));
        // videosMetadataModule is used a second time here, paired with the metadata repository for
        // the offline manager. PlayerProviderFactory is reused later with other inputs to build
        // the player session tracker.
        com.rennonix.player.PlayerProviderFactory playerBindingFactory = new com.rennonix.player.PlayerProviderFactory(videosMetadataModule, userVideosMetadataRepositoryProvider);
        // The offline manager needs the binding set, so the binding set and the media repository
        // must both be complete first. getOfflineManager returns it.
        offlineManagerProvider = inject.SingletonProviders.of(new com.rennonix.offline.manager.OfflineManagerFactory(bindingSetFactory, videosMediaRepositoryProvider, playerBindingFactory, networkConfigProvider));
        // A local alias of userPreferencesProvider. ScreenDependencies receives it in two separate
        // slots.
        inject.Provider<RealUserPreferences> preferences = userPreferencesProvider;
        // The concourse bundle gathers ten inputs, among them the unwrapped rate prompt factory
        // and the offline manager.
        ScreenDependencies concourseDependencies = new ScreenDependencies(capabilitiesManagerProvider, preferences, preferences, ratePromptFactory, offlineManagerProvider, userVideosMetadataRepositoryProvider, videosDownloadServiceProvider, recordingSettingsProvider, analyticsProvider, stringResourcesProvider);
        concourseViewModelFactoryProvider = DelegatingProvider.ofInstance(new ScreenPresenterFactory(concourseDependencies));
        sessionManagerProvider = DelegatingProvider.ofInstance(sessionManager);
        authConfigProvider = DelegatingProvider.ofInstance(authConfig);
        // Although named LoginAnalyticsEvent, this object is used here only as the dependency
        // argument to LoginViewModelFactoryImpl. It carries the user account repository, user
        // manager, session manager and auth config.
        LoginAnalyticsEvent loginDependencies = new LoginAnalyticsEvent(userAccountRepositoryProvider, userManagerProvider, sessionManagerProvider, authConfigProvider);
        loginViewModelFactoryProvider = DelegatingProvider.ofInstance(new com.rennonix.login.ui.LoginViewModelFactoryImpl(loginDependencies));
        com.rennonix.folders.ui.FolderDependencies folderDependencies = new com.rennonix.folders.ui.FolderDependencies(stringResourcesProvider, appInfoProvider, deviceInfoProvider, userManagerProvider, userVideosMetadataRepositoryProvider, videosDownloadServiceProvider, offlineManagerProvider, analyticsProvider);
        // The folder view model factory gets its eight providers through FolderDependencies.
        // getFolderViewModelFactory casts the stored object back.
        folderViewModelFactoryProvider = DelegatingProvider.ofInstance(new com.rennonix.folders.ui.FolderViewModelFactoryImpl(folderDependencies));
        // This web service factory is not wrapped as a provider. It is passed straight into
        // BindingFactory together with feature flags to form the notifications repository.
        com.rennonix.comments.data.WebServiceFactory notificationsWebServiceFactory = new com.rennonix.comments.data.WebServiceFactory(apolloLoomRepositoryProvider, 2);
        notificationsRepositoryProvider = inject.SingletonProviders.of(new com.rennonix.comments.data.BindingFactory(notificationsWebServiceFactory, featureFlagsProvider, 1));
        com.google.android.material.datepicker.c_2 homeDependencies = new com.google.android.material.datepicker.c_2(appInfoProvider, deviceInfoProvider, userManagerProvider, stringResourcesProvider, userVideosMetadataRepositoryProvider,
                notificationsRepositoryProvider, offlineManagerProvider, featureFlagsProvider);
        // getHomeViewModelFactory casts this HomePresenterFactory to HomeViewModelFactory, so it
        // must implement that interface or the getter throws ClassCastException.
        homeViewModelFactoryProvider = DelegatingProvider.ofInstance(new HomePresenterFactory(homeDependencies));
        surveyWebServiceProvider = inject.SingletonProviders.of(new ServiceProvider(apolloLoomRepositoryProvider, 4));
        // The survey repository is built from the survey web service. The field is typed to the
        // concrete class, and getSegmentationSurveyRepository returns it as the interface.
        surveyRepositoryProvider = inject.SingletonProviders.of(new com.rennonix.auth.internal.ServiceSwitchingFactory(surveyWebServiceProvider, 3));
        atlassianAnalyticsProvider = inject.SingletonProviders.of(new com.rennonix.analytics.atlassian.AtlassianAnalyticsFactory(userManagerProvider, trackerProvider, userAccountRepositoryProvider, appScopeProvider));
        fileUploadWebServiceProvider = inject.SingletonProviders.of(new com.rennonix.comments.data.DataProviderFactory(apolloLoomRepositoryProvider, 2));
        fileUploadDaoProvider = inject.SingletonProviders.of(new com.rennonix.auth.internal.WebServiceSwitchingFactory(databaseProvider, 3));
        // The file upload repository combines its web service, its DAO and string resources. The
        // session factory, the file uploader, the recording bundle and getFileUploader all reach
        // it.
        fileUploadRepositoryProvider = inject.SingletonProviders.of(new com.rennonix.fileuploading.FileUploadRepositoryFactory(fileUploadWebServiceProvider, fileUploadDaoProvider, stringResourcesProvider));
        awsTransferClientProvider = inject.SingletonProviders.of(new ServiceProvider(contextProvider, 3));
        awsUploadStoreProvider = inject.SingletonProviders.of(new com.rennonix.auth.internal.WebServiceSwitchingFactory(contextProvider, 1));
        fileUploadApiProvider = inject.SingletonProviders.of(new com.rennonix.analytics.AnalyticsSwitchingFactory(apolloLoomRepositoryProvider, 2));
        fileUploadCompletionApiProvider = inject.SingletonProviders.of(new ServiceProvider(apolloLoomRepositoryProvider, 2));
        fileUploadConfigProvider = DelegatingProvider.ofInstance(fileUploadConfig);
        // The file upload service needs nine inputs, including the HTTP client and user id shared
        // with the rest of the graph. It is assigned only after all of them.
        fileUploadServiceProvider = inject.SingletonProviders.of(new com.rennonix.fileuploading.internal.FileUploadServiceFactory(awsTransferClientProvider, awsUploadStoreProvider, serverConfigProvider, fileUploadApiProvider, fileUploadCompletionApiProvider, userIdProvider, fileUploadConfigProvider, httpClientProvider, featureFlagsProvider));
        // The session factory combines the file upload repository, the upload service and
        // analytics. The file uploader on the next line is assembled from these same parts plus
        // this factory.
        fileUploadSessionFactoryProvider = inject.SingletonProviders.of(new com.rennonix.downloading.DownloadingProviderFactory(fileUploadRepositoryProvider, fileUploadServiceProvider, analyticsProvider, 1));
        // NetworkProviderFactory builds the file uploader here with trailing integer 1. It is used
        // again with 0 and different inputs for the networkProviderFactory field.
        fileUploaderProvider = inject.SingletonProviders.of(new com.rennonix.commonnet.NetworkProviderFactory(fileUploadRepositoryProvider, analyticsProvider, fileUploadSessionFactoryProvider, 1));
        // My library needs both uploaders, HLS and file, plus capabilities. It must come after
        // both upload chains.
        com.rennonix.mylibrary.ui.MyLibraryDependencies myLibraryDependencies = new com.rennonix.mylibrary.ui.MyLibraryDependencies(appInfoProvider, deviceInfoProvider, stringResourcesProvider, userManagerProvider, hlsUploaderProvider, fileUploaderProvider, userVideosMetadataRepositoryProvider, capabilitiesManagerProvider);
        myLibraryViewModelFactoryProvider = DelegatingProvider.ofInstance(new com.rennonix.mylibrary.ui.MyLibraryViewModelFactoryImpl(myLibraryDependencies));
        // The notifications list takes both the notifications repository and the comments
        // repository, along with strings, app info, reactions config and feature flags.
        NotificationsListDependencies notificationsListDependencies = new NotificationsListDependencies(notificationsRepositoryProvider, commentsRepositoryProvider, stringResourcesProvider, appInfoProvider, reactionsConfigProvider, featureFlagsProvider);
        this.notificationsViewModelFactoryProvider = DelegatingProvider.ofInstance(new NotificationsListFactory(notificationsListDependencies));
        this.playerConfigProvider = DelegatingProvider.ofInstance(playerConfig);
        playerSettingsProvider = DelegatingProvider.ofInstance(playerSettings);
        // The app identifier string is wrapped so that both the network provider factory and the
        // playback tracker can read it.
        this.appIdentifierProvider = DelegatingProvider.ofInstance(appIdentifier);
        // From here on several fields are read through this-qualified names. If such a statement
        // were moved above the assignment it reads, it would compile and pass null instead of
        // failing.
        this.networkProviderFactory = new com.rennonix.commonnet.NetworkProviderFactory(this.appIdentifierProvider, serverConfigProvider, clientInfoProvider, 0);
        // The player session tracker needs only the key-value store and the context.
        // getPlayerSessionTracker returns it.
        this.playerSessionTrackerProvider = inject.SingletonProviders.of(new com.rennonix.player.PlayerProviderFactory(keyValueStoreProvider, contextProvider, 0));
        // The playback tracker is built from the context, the unwrapped network provider factory,
        // the app identifier, the network monitor and the session tracker.
        playbackTrackerProvider = inject.SingletonProviders.of(new com.rennonix.analytics.AnalyticsFactory(contextProvider, this.networkProviderFactory, this.appIdentifierProvider, networkMonitorProvider, this.playerSessionTrackerProvider));
        // The player bundle collects eleven inputs, among them the rate prompt factory, the
        // playback tracker, the media repository and the location provider.
        com.rennonix.player.PlayerDependencies playerDependencies = new com.rennonix.player.PlayerDependencies(this.playerConfigProvider, playerSettingsProvider, ratePromptFactory, userVideosMetadataRepositoryProvider, analyticsProvider, userManagerProvider, playbackTrackerProvider, videosMediaRepositoryProvider, userPreferencesProvider, stringResourcesProvider, locationInstanceProvider);
        this.playerViewModelFactoryProvider = DelegatingProvider.ofInstance(new com.rennonix.player.PlayerViewModelFactoryImpl(playerDependencies));
        // The reaction bar uses the authenticated reactions repository directly, not
        // reactionsRepositoryProvider with its module binding.
        ReactionBarDependencies reactionBarDependencies = new ReactionBarDependencies(authReactionsRepositoryProvider, reactionsConfigProvider, userPreferencesProvider);
        this.reactionBarViewModelFactoryProvider = DelegatingProvider.ofInstance(new com.rennonix.reactions.ui.ReactionBarViewModelFactoryImpl(reactionBarDependencies));
        // Display info is built from the context with ServiceFactory and is shared by the
        // recording store and the recording presenter bundle.
        displayInfoProvider = inject.SingletonProviders.of(new ServiceFactory(contextProvider, 4));
        recordingPreviewStoreProvider = inject.SingletonProviders.of(new com.rennonix.coilconfig.CoilProviderFactory(keyValueStoreProvider, appScopeProvider, 2));
        // The recording store needs nine providers, including the segment store, upload
        // preferences and the preview store. It must follow the upload chain. getRecordingStore
        // returns it.
        recordingStoreProvider = inject.SingletonProviders.of(new com.rennonix.recording.data.RealRecordingStoreFactory(contextProvider, recordingUploadRepositoryProvider, recordingSegmentStoreProvider, uploadPreferencesProvider, recordingPreviewStoreProvider, displayInfoProvider, analyticsProvider, userPreferencesProvider, featureFlagsProvider));
        inject.Provider<RealUserPreferences> userPreferences = userPreferencesProvider;
        // The preferences alias fills two separate slots of this sixteen-input bundle, next to
        // both uploaders and the recording store.
        RecordingPresenterDependencies recordingDependencies = new RecordingPresenterDependencies(displayInfoProvider, analyticsProvider, hlsUploaderProvider, userAccountRepositoryProvider, appInfoProvider, commentsRepositoryProvider, recordingStoreProvider, fileUploadRepositoryProvider, recordingSettingsProvider, userPreferences, fileUploaderProvider, fileUploadConfigProvider, userPreferences, appScopeProvider, buildInfoProvider, capabilitiesManagerProvider);
        // getRecordingDeckViewModelFactory casts this RecordingPresenterFactory to
        // RecordingDeckViewModelFactory.
        recordingDeckViewModelFactoryProvider = DelegatingProvider.ofInstance(new RecordingPresenterFactory(recordingDependencies));
        // The videos metadata updater combines the user videos web service with capabilities. Its
        // only shown use is the recording view model bundle.
        videosMetadataUpdaterProvider = inject.SingletonProviders.of(new com.rennonix.coilconfig.CoilProviderFactory(userVideosWebServiceProvider, capabilitiesManagerProvider, 3));
        ViewModelDependencies recordingViewModelDependencies = new ViewModelDependencies(recordingPreviewStoreProvider, recordingUploadRepositoryProvider, deviceInfoProvider, norteViaRepositoryProvider, hlsUploaderProvider, stringResourcesProvider, appScopeProvider, videosMetadataUpdaterProvider);
        // getRecordingFactory casts this ViewModelFactory to RecordingFactory. The stored object
        // must implement that interface or the getter throws ClassCastException.
        recordingFactoryProvider = DelegatingProvider.ofInstance(new ViewModelFactory(recordingViewModelDependencies));
        // The search repository reuses the search web service built early for contacts, together
        // with the key-value store.
        searchRepositoryProvider = inject.SingletonProviders.of(new com.rennonix.auth.DependencyFactory(keyValueStoreProvider, searchWebServiceProvider, 3));
        SearchScreenProviders searchDependencies = new SearchScreenProviders(searchRepositoryProvider, appInfoProvider, stringResourcesProvider, userManagerProvider);
        searchViewModelFactoryProvider = DelegatingProvider.ofInstance(new com.rennonix.search.ui.SearchViewModelFactoryImpl(searchDependencies));
        this.authWebServiceProvider = inject.SingletonProviders.of(new com.rennonix.auth.internal.WebServiceSwitchingFactory(apolloLoomRepositoryProvider, 0));
        sessionWebServiceProvider = inject.SingletonProviders.of(new com.rennonix.auth.internal.ServiceSwitchingFactory(apolloLoomRepositoryProvider, 0));
        // ViewModelDependencies is constructed here with eight settings-related providers, a
        // different set from the recording bundle above. Only MainSettingsViewModelFactoryImpl
        // receives this one.
        ViewModelDependencies settingsDependencies = new ViewModelDependencies(userManagerProvider, clientInfoProvider, this.authWebServiceProvider, sessionWebServiceProvider, authConfigProvider, sessionManagerProvider, stringResourcesProvider, featureFlagsProvider);
        mainSettingsViewModelFactoryProvider = DelegatingProvider.ofInstance(new com.rennonix.settings.MainSettingsViewModelFactoryImpl(settingsDependencies));
        // The push notifications web service is shared by notification settings and by video
        // details.
        pushNotificationsWebServiceProvider = inject.SingletonProviders.of(new com.rennonix.i18n.I18nProviderFactory(apolloLoomRepositoryProvider, 1));
        notificationsettings.NotificationsSettingsDependencies notificationsSettingsDependencies = new notificationsettings.NotificationsSettingsDependencies(pushNotificationsWebServiceProvider, analyticsProvider);
        // getNotificationsSettingsScreenViewModelFactory casts this SettingsViewModelFactory to
        // its own interface type.
        notificationsSettingsViewModelFactoryProvider = DelegatingProvider.ofInstance(new SettingsViewModelFactory(notificationsSettingsDependencies));
        // The video details bundle is the widest in the graph, with seventeen inputs. It needs
        // metadata, comments, reactions, downloads, push notifications and the offline manager, so
        // it comes near the end.
        VideoDetailsDependencies videoDetailsDependencies = new VideoDetailsDependencies(userVideosMetadataRepositoryProvider, commentsRepositoryProvider, authReactionsRepositoryProvider, appInfoProvider, deviceInfoProvider, userManagerProvider, userAccountRepositoryProvider, stringResourcesProvider, featureFlagsProvider, videosDownloadServiceProvider, pushNotificationsWebServiceProvider, analyticsProvider, offlineManagerProvider, reactionsConfigProvider, recordingSettingsProvider, buildInfoProvider, locationInstanceProvider);
        videoDetailsViewModelFactoryProvider = DelegatingProvider.ofInstance(new VideoDetailsPresenterFactory(videoDetailsDependencies));
        authStateStoreProvider = inject.SingletonProviders.of(new ServiceFactory(contextProvider, 1));
        authTokenWebServiceProvider = inject.SingletonProviders.of(new ServiceProvider(apolloLoomRepositoryProvider, 1));
        // The auth manager is assigned last because nothing else in the constructor takes it as an
        // input. Only getAuthManager reaches it.
        authManagerProvider = inject.SingletonProviders.of(new com.rennonix.auth.internal.AuthManagerFactory(authStateStoreProvider, authTokenWebServiceProvider, authConfigProvider, sessionManagerProvider, userManagerProvider, userAccountRepositoryProvider));
    }

    /**
     * Returns the concrete survey repository from its provider as the SegmentationSurveyRepository
     * interface.
     */
    @Override
    public final com.rennonix.onboarding.SegmentationSurveyRepository getSegmentationSurveyRepository() {
        return surveyRepositoryProvider.get();
    }

    /**
     * Reads the fixed instance stored by ofInstance and casts it. This getter and the other view
     * model factory getters below return the same object on every call and build nothing.
     */
    @Override
    public final CommentInputViewModelFactory getCommentInputViewModelFactory() {
        return (CommentInputViewModelFactory) commentInputViewModelFactoryProvider.instance;
    }

    @Override
    public final com.rennonix.search.ui.SearchViewModelFactory getSearchViewModelFactory() {
        return (com.rennonix.search.ui.SearchViewModelFactory) searchViewModelFactoryProvider.instance;
    }

    /**
     * Returns the stored reference; appInfoProvider wraps the same constructor argument.
     */
    @Override
    public final app.config.AppInfo getAppInfo() {
        return appInfo;
    }

    @Override
    public final RecordingFactory getRecordingFactory() {
        return (RecordingFactory) recordingFactoryProvider.instance;
    }

    @Override
    public final com.rennonix.settings.NotificationsSettingsScreenViewModelFactory getNotificationsSettingsScreenViewModelFactory() {
        return (com.rennonix.settings.NotificationsSettingsScreenViewModelFactory) notificationsSettingsViewModelFactoryProvider.instance;
    }

    @Override
    public final com.rennonix.login.ui.LoginViewModelFactory getLoginViewModelFactory() {
        return (com.rennonix.login.ui.LoginViewModelFactory) loginViewModelFactoryProvider.instance;
    }

    @Override
    public final com.rennonix.location.LocationProvider getLocationProvider() {
        return locationProvider;
    }

    /**
     * Goes through databaseProvider, so callers get the same binding that every DAO provider is
     * built on.
     */
    @Override
    public final LoomDatabase getLoomDatabase() {
        return databaseProvider.get();
    }

    @Override
    public final com.rennonix.offline.manager.OfflineManager getOfflineManager() {
        return offlineManagerProvider.get();
    }

    /**
     * Unlike the other getters, this one creates a new UserSessionHandler on every call. The
     * handler combines the stored user manager and session manager with the provider's current
     * user account repository.
     */
    @Override
    public final com.rennonix.android.UserSessionHandler getUserSessionHandler() {
        com.rennonix.useraccount.UserAccountRepository userAccountRepository = userAccountRepositoryProvider.get();
        com.rennonix.usermanagement.UserManager userManager = this.userManager;
        app.session.SessionManager sessionManager = this.sessionManager;
        return new com.rennonix.android.UserSessionHandler(userManager, sessionManager, userAccountRepository);
    }

    @Override
    public final com.rennonix.recording.data.RecordingPreviewStore getRecordingPreviewStore() {
        return recordingPreviewStoreProvider.get();
    }

    @Override
    public final com.rennonix.tokenstorage.TokenStorage getTokenStorage() {
        return tokenStorageProvider.get();
    }

    /**
     * Returns the key-value store binding shared by token storage, preferences and the other
     * consumers wired above.
     */
    @Override
    public final keyvalue.KeyValueStore getKeyValueStore() {
        return keyValueStoreProvider.get();
    }

    @Override
    public final com.rennonix.auth.AuthManager getAuthManager() {
        return authManagerProvider.get();
    }

    @Override
    public final com.rennonix.fileuploading.FileUploader getFileUploader() {
        return fileUploaderProvider.get();
    }

    @Override
    public final com.rennonix.analytics.Analytics getAnalytics() {
        return analyticsProvider.get();
    }

    @Override
    public final coil.f_2 getImageLoader() {
        return imageLoader;
    }

    @Override
    public final com.rennonix.i18n.StringResources getStringResources() {
        return stringResources;
    }

    @Override
    public final com.rennonix.featureflags.FeatureFlagRepository getFeatureFlagRepository() {
        return featureFlagRepositoryProvider.get();
    }

    @Override
    public final com.rennonix.useraccount.UserAccountRepository getUserAccountRepository() {
        return userAccountRepositoryProvider.get();
    }

    @Override
    public final envconfig.Environment getEnvironment() {
        return environment;
    }

    @Override
    public final com.rennonix.usermanagement.UserManager getUserManager() {
        return userManager;
    }

    /**
     * getUserPreferences and getAppPreferences read the same provider, so both interfaces come
     * from one RealUserPreferences binding.
     */
    @Override
    public final com.rennonix.preferences.UserPreferences getUserPreferences() {
        return userPreferencesProvider.get();
    }

    @Override
    public final com.rennonix.mylibrary.ui.MyLibraryViewModelFactory getMyLibraryViewModelFactory() {
        return (com.rennonix.mylibrary.ui.MyLibraryViewModelFactory) myLibraryViewModelFactoryProvider.instance;
    }

    @Override
    public final PlayerSessionTracker getPlayerSessionTracker() {
        return playerSessionTrackerProvider.get();
    }

    @Override
    public final recordingapi.RecordingStore getRecordingStore() {
        return recordingStoreProvider.get();
    }

    @Override
    public final RecordingDeckViewModelFactory getRecordingDeckViewModelFactory() {
        return (RecordingDeckViewModelFactory) recordingDeckViewModelFactoryProvider.instance;
    }

    /**
     * Same provider as getUserPreferences, returned under the AppPreferences type.
     */
    @Override
    public final com.rennonix.preferences.AppPreferences getAppPreferences() {
        return userPreferencesProvider.get();
    }

    @Override
    public final com.rennonix.reactions.ui.ReactionBarViewModelFactory getReactionBarViewModelFactory() {
        return (com.rennonix.reactions.ui.ReactionBarViewModelFactory) reactionBarViewModelFactoryProvider.instance;
    }

    @Override
    public final com.rennonix.settings.MainSettingsViewModelFactory getMainSettingsViewModelFactory() {
        return (com.rennonix.settings.MainSettingsViewModelFactory) mainSettingsViewModelFactoryProvider.instance;
    }

    /**
     * Casts the stored ScreenPresenterFactory to ConcourseViewModelFactory.
     */
    @Override
    public final ConcourseViewModelFactory getConcourseViewModelFactory() {
        return (ConcourseViewModelFactory) concourseViewModelFactoryProvider.instance;
    }

    @Override
    public final c0_2 getAppScope() {
        return appScopeProvider.get();
    }

    @Override
    public final com.rennonix.notificationslist.ui.NotificationsViewModelFactory getNotificationsViewModelFactory() {
        return (com.rennonix.notificationslist.ui.NotificationsViewModelFactory) notificationsViewModelFactoryProvider.instance;
    }

    /**
     * Casts the stored VideoDetailsPresenterFactory to VideoDetailsViewModelFactory.
     */
    @Override
    public final VideoDetailsViewModelFactory getVideoDetailsViewModelFactory() {
        return (VideoDetailsViewModelFactory) videoDetailsViewModelFactoryProvider.instance;
    }

    @Override
    public final com.rennonix.player.PlayerViewModelFactory getPlayerViewModelFactory() {
        return (com.rennonix.player.PlayerViewModelFactory) playerViewModelFactoryProvider.instance;
    }

    /**
     * Returns the HLS uploader binding as the HlsUploader interface, the same provider shared by
     * my library and the recording bundles.
     */
    @Override
    public final uploads.HlsUploader getHlsUploader() {
        return hlsUploaderProvider.get();
    }

    @Override
    public final com.rennonix.folders.ui.FolderViewModelFactory getFolderViewModelFactory() {
        return (com.rennonix.folders.ui.FolderViewModelFactory) folderViewModelFactoryProvider.instance;
    }

    @Override
    public final HomeViewModelFactory getHomeViewModelFactory() {
        return (HomeViewModelFactory) homeViewModelFactoryProvider.instance;
    }
}
