package di

import android.app.Application
import android.content.Context
import androidx.work.WorkManager
import app.notifications.NotificationRepository
import app.config.AppInfo
import app.config.DeviceInfo
import app.config.ServerConfig
import app.config.ShareUrlResolver
import app.config.UrlResolver
import app.lifecycle.Releasable
import app.navigation.links.UrlHandler
import coil.ImageLoader
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.android.LoomApplication
import com.rennonix.api.ApolloLoomRepository
import com.rennonix.api.LoomApi
import com.rennonix.api.LoomApolloClient
import com.rennonix.app.ui.AppDependencies
import com.rennonix.auth.AuthOkHttpClientProvider
import com.rennonix.auth.internal.DelegatingProvider
import com.rennonix.capabilities.UserCapabilitiesManager
import com.rennonix.comments.ui.input.CommentInputDependencies
import com.rennonix.comments.ui.input.CommentInputFactory
import com.rennonix.comments.ui.input.CommentInputViewModelFactory
import com.rennonix.contacts.data.ContactsRepository
import com.rennonix.contacts.data.RealContactsRepository
import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.featureflags.FeatureFlagRepository
import com.rennonix.featureflags.RealFeatureFlagManager
import com.rennonix.featureflags.RealFeatureFlagRepository
import com.rennonix.featureflags.UuidSupplier
import com.rennonix.featureflags.internal.RealUserGetFeatureFlagsWebService
import com.rennonix.notifications.data.RealNotificationsListWebService
import com.rennonix.notifications.data.RealNotificationsRepository
import com.rennonix.notificationslist.ui.NotificationsComponent
import com.rennonix.notificationslist.ui.NotificationsListDependencies
import com.rennonix.notificationslist.ui.NotificationsListFactory
import com.rennonix.notificationslist.ui.NotificationsListFactoryContract
import com.rennonix.preferences.RealUserPreferences
import com.rennonix.preferences.UserPreferences
import com.rennonix.pushnotifications.data.RealPushNotificationsWebService
import com.rennonix.search.data.RealSearchWebService
import com.rennonix.search.data.SearchRepository
import com.rennonix.search.data.SearchRepositoryImpl
import com.rennonix.useraccount.RealUserAccountRepository
import com.rennonix.useraccount.internal.RealGetUserInfoWebService
import com.rennonix.useraccount.internal.RealUserAccountFlow
import com.rennonix.videodetails.VideoDetailsDependencies
import com.rennonix.videodetails.ui.RealVideoDetailsViewModelFactory
import com.rennonix.videodetails.ui.VideoDetailsViewModelCreator
import com.rennonix.videodetails.ui.VideoDetailsViewModelFactory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import com.rennonix.commondb.room.LoomDatabase
import com.rennonix.commonui.ScreenInfo
import com.rennonix.fileuploading.RealFileUploadSessionRepository
import com.rennonix.fileuploading.RealFileUploadWebService
import com.rennonix.fileuploading.UploadSessionRepository
import com.rennonix.recording.data.RealRecordingPreviewStore
import com.rennonix.recording.data.RecordingHelperFactory
import com.rennonix.recording.data.RecordingPreviewStore
import com.rennonix.recording.data.RecordingRepositoryImpl
import com.rennonix.recording.data.RecordingSegmentStoreImpl
import com.rennonix.recording.data.RecordingSessionRepository
import com.rennonix.recording.data.RecordingUploadRepository
import com.rennonix.recording.data.RecordingWebServiceFactory
import com.rennonix.tokenstorage.DependencyProvider
import com.rennonix.tokenstorage.RealTdpTokenDataStore
import com.rennonix.videos.metadata.data.RealAutoContextRepository
import com.rennonix.videos.metadata.data.RealUserVideosWebService
import com.rennonix.offline.manager.OfflineManager
import com.rennonix.offline.manager.RealOfflineManager
import com.rennonix.videos.media.data.RealVideosMediaRepository
import com.rennonix.videos.metadata.data.VideoWebService
import com.rennonix.uploading.HlsUploader
import com.rennonix.uploading.data.LoomApiUploadAdapter
import com.rennonix.uploading.data.RealHlsUploader
import com.rennonix.uploading.data.RealUploadJobFactory
import com.rennonix.uploading.data.UploadServiceManager
import com.rennonix.uploading.data.WorkManagerUploadScheduler
import com.rennonix.uploading.data.aws.ConfiguredAmazonS3ClientFactory
import com.rennonix.uploading.data.aws.RealAwsS3UploaderFactory
import com.rennonix.uploading.data.aws.RealS3CredentialsCreator
import com.rennonix.fileuploading.FileUploader
import com.rennonix.fileuploading.RealVideoFileUploader
import com.rennonix.fileuploading.internal.FileUploadServiceProvider
import com.rennonix.fileuploading.internal.RealCredentialsCreator
import com.rennonix.fileuploading.internal.RealFileUploadSessionFactory
import com.rennonix.fileuploading.internal.aws.DefaultAwsS3ClientFactory
import com.rennonix.fileuploading.internal.aws.TransferUtilityFactoryImpl
import androidx.compose.foundation.j0_2
import com.rennonix.videos.metadata.data.RealFoldersWebService
import com.rennonix.videos.metadata.data.RealUserVideosMetadataRepository
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import media.storage.SessionStorage
import com.rennonix.fileuploading.internal.RealS3CredentialsCreator as FileS3CredentialsCreator
import media.storage.UserSessionStorage
import okhttp3.OkHttpClient
import com.rennonix.auth.AuthConfig
import com.rennonix.auth.AuthService
import com.rennonix.commonnet.NetworkMonitor
import com.rennonix.commonnet.RemoteFileSizeFetcher
import com.rennonix.downloading.FileDownloader
import com.rennonix.downloading.RealUserVideosDownloadService
import com.rennonix.fileuploading.ContentUriAccessor
import com.rennonix.i18n.StringResources
import com.rennonix.location.LocationProvider
import com.rennonix.player.ExoPlayerFactory
import com.rennonix.player.PlaybackSourceFactory
import com.rennonix.reactions.data.ReactionCache
import com.rennonix.useraccount.UserAccountRepository
import com.rennonix.usermanagement.UserAccount
import com.rennonix.usermanagement.UserSession
import logging.DatadogLogger
import media.storage.StorageLayout

/**
 * The services of one signed-in user, built by UserProfileComponentFactory from the application
 * component's dependencies and held by UserServicesManager until the user signs out.
 *
 * The arguments are the user's account and the application-wide services the user's graph
 * shares. Arguments are positional and follow
 * the order UserProfileComponentFactory passes them in.
 *
 * The user's own services (account, preferences, search, feature flags, database, recordings and
 * uploads) are built on first use from the user's storage and the user's signed-in API client.
 * The screens that find this component through ComposeUtils.findReleasable cast it to
 * VideoDetailsDependencies, CommentInputDependencies and NotificationsComponent; the
 * application-wide graph reads the user's services through app.di.CurrentUserProviders.
 */
@Suppress("UNUSED_PARAMETER")
internal class UserComponent(
    application: Application,
    private val context: Context,
    private val authService: AuthService,
    private val userAccount: UserAccount,
    private val analytics: AnalyticsLogger,
    private val serverConfig: ServerConfig,
    private val appInfo: AppInfo,
    private val deviceInfo: DeviceInfo,
    private val datadogLogger: DatadogLogger,
    private val urlResolver: UrlResolver,
    private val shareUrlResolver: ShareUrlResolver,
    private val urlHandler: UrlHandler,
    private val authConfig: AuthConfig,
    private val userSession: UserSession,
    userAgent: String,
    private val stringResources: StringResources,
    private val networkMonitor: NetworkMonitor,
    private val imageLoader: ImageLoader,
    exoPlayerFactory: ExoPlayerFactory,
    playbackSourceFactory: PlaybackSourceFactory,
    private val locationProvider: LocationProvider,
    fileDownloader: FileDownloader,
    private val reactionCache: ReactionCache,
    fileSizeFetcher: RemoteFileSizeFetcher,
    private val contentUriAccessor: ContentUriAccessor,
    private val storage: StorageLayout,
    private val workManager: WorkManager,
) : Releasable, VideoDetailsDependencies, CommentInputDependencies, NotificationsComponent {
    /** The signed-in user's id: it keys the user's storage, cookie jar and data stores. */
    val userId: String = userAccount.userId

    /** The signed-in user's account. */
    fun userAccount(): UserAccount = userAccount

    /** Owns the user's background work (account refresh); cancelled in destroy(). */
    private val userScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The user's own storage: data stores, database file and upload manifest. */
    val sessionStorage: SessionStorage by lazy { UserSessionStorage(storage.getUserStorage(userId)) }

    /** The HTTP client with the user's own cookie jar, so its requests are made as this user. */
    val httpClient: OkHttpClient by lazy {
        AuthOkHttpClientProvider(DelegatingProvider.create(authConfig), Provider { userId }).get()
    }

    /** The GraphQL API, called as this user. */
    val loomApi: LoomApi by lazy {
        ApolloLoomRepository(
            LoomApolloClient(
                graphqlUrl = serverConfig.graphqlUrl.toString(),
                webSocketServerUrl = serverConfig.webSocketGraphqlUrl,
                okHttpClient = httpClient,
                logger = datadogLogger,
                appInfo = appInfo,
            )
        )
    }

    private val userAccountRepositoryLazy = lazy {
        RealUserAccountRepository(sessionStorage, RealGetUserInfoWebService(loomApi), userScope)
    }

    /** The repository of the user's account data. */
    fun userAccountRepository(): UserAccountRepository? = userAccountRepositoryLazy.value

    /**
     * Checks the user's session with the server: a session the server refuses signs the user out here (cookies and
     * account gone) and restarts the app, which then opens on sign-in.
     */
    val sessionClearer: com.rennonix.auth.SessionClearer by lazy {
        com.rennonix.auth.internal.RealUserLoggedInVerifier(
            com.rennonix.auth.internal.RealAppRestarter(context),
            com.rennonix.auth.internal.RealIsUserSignedInWebService(loomApi),
            authService,
            userSession as com.rennonix.usermanagement.UserManager,
            userAccount,
            userAccountRepositoryLazy.value,
        )
    }

    // DataStore allows one instance per file in a process: the user's preferences are built once.
    private val userPreferencesLazy = lazy { RealUserPreferences(sessionStorage) }

    /** The user's preferences, kept in the user's own storage. */
    fun userPreferences(): UserPreferences = userPreferencesLazy.value

    private val searchWebService by lazy { RealSearchWebService(loomApi) }

    private val searchRepositoryLazy = lazy { SearchRepositoryImpl(sessionStorage, searchWebService) }

    /** The user's searches and their recent queries. */
    fun searchRepository(): SearchRepository = searchRepositoryLazy.value

    private val contactsRepository: ContactsRepository by lazy {
        RealContactsRepository(userAccountRepositoryLazy.value, searchWebService)
    }

    /** The contacts of the user's workspace (mentions in comments). */
    fun contactsRepository(): ContactsRepository = contactsRepository

    private val capabilitiesManager by lazy { UserCapabilitiesManager(userAccountRepositoryLazy.value) }

    /** What the user's plan allows, read from the user's account. */
    fun capabilitiesManager(): UserCapabilitiesManager = capabilitiesManager

    private val featureFlagRepository: FeatureFlagRepository by lazy {
        RealFeatureFlagRepository(
            sessionStorage,
            RealUserGetFeatureFlagsWebService(loomApi, appInfo),
            UuidSupplier.InstanceHolder.INSTANCE.get(),
            RealUserAccountFlow(userAccountRepositoryLazy.value),
        )
    }

    /** The feature flags fetched for this user. */
    fun featureFlagRepository(): FeatureFlagRepository = featureFlagRepository

    private val featureFlags: FeatureFlagProvider by lazy { RealFeatureFlagManager(featureFlagRepository) }

    /** The user's feature flags, read by name. */
    fun featureFlags(): FeatureFlagProvider = featureFlags

    private val notificationRepository: NotificationRepository by lazy {
        RealNotificationsRepository(RealNotificationsListWebService(loomApi), featureFlags)
    }

    /** The user's notifications list. */
    fun notificationRepository(): NotificationRepository = notificationRepository

    // The user's own database, named after the user id; DependencyProvider's tag 2 builds it.
    private val databaseLazy = lazy {
        DependencyProvider(Provider { userId }, Provider { context }, 2).get() as LoomDatabase
    }

    /** The user's database: recordings, uploads, pending comments and reactions. */
    fun database(): LoomDatabase = databaseLazy.value

    private val recordingPreviewStore: RecordingPreviewStore by lazy {
        RealRecordingPreviewStore(sessionStorage, userScope)
    }

    /** The previews of the user's recordings. */
    fun recordingPreviewStore(): RecordingPreviewStore = recordingPreviewStore

    private val tdpTokenStorage by lazy { RealTdpTokenDataStore(sessionStorage, loomApi) }

    private val segmentStore by lazy { RecordingSegmentStoreImpl(databaseLazy.value.uploadDao()) }

    private val recordingSessionRepository: RecordingSessionRepository by lazy {
        RecordingUploadRepository(
            RecordingRepositoryImpl(loomApi, featureFlags),
            databaseLazy.value.recordingRepository(),
            userId,
            appInfo,
            stringResources,
            featureFlags,
            tdpTokenStorage,
        )
    }

    /** The user's recording sessions and their upload state. */
    fun recordingSessionRepository(): RecordingSessionRepository = recordingSessionRepository

    private val recordingHelperFactory: RecordingHelperFactory by lazy {
        RecordingWebServiceFactory(
            recordingSessionRepository,
            segmentStore,
            sessionStorage.getManifest(),
            recordingPreviewStore,
            ScreenInfo(context),
            analytics,
            userPreferencesLazy.value,
            context,
            featureFlags,
        )
    }

    /** Builds the helpers of the user's recordings (segments, previews, uploads). */
    fun recordingHelperFactory(): RecordingHelperFactory = recordingHelperFactory

    private val uploadSessionRepository: UploadSessionRepository by lazy {
        RealFileUploadSessionRepository(RealFileUploadWebService(loomApi), databaseLazy.value.fileUploadDao(), stringResources)
    }

    /** The user's file upload sessions. */
    fun uploadSessionRepository(): UploadSessionRepository = uploadSessionRepository

    private val userVideosWebService by lazy { RealUserVideosWebService(loomApi) }

    // The user's videos and folders, cached in the user's database. The CloudFront credentials
    // cache is the application-wide one.
    private val videoMetadataRepository: VideoMetadataRepository by lazy {
        RealUserVideosMetadataRepository(
            userVideosWebService,
            RealFoldersWebService(loomApi),
            databaseLazy.value.videoMetadataDao(),
            applicationServices.timeSourceProvider.get(),
            j0_2(),
            featureFlags,
        )
    }

    /** The user's videos and folders. */
    fun videoMetadataRepository(): VideoMetadataRepository = videoMetadataRepository

    // The user's offline copies: the videos repository lists them and reports their status, the media repository
    // downloads their files into the user's storage.
    private val offlineManager: OfflineManager by lazy {
        val videos = videoMetadataRepository as RealUserVideosMetadataRepository
        // The media of offline copies comes as silent downloads, which only the signed-in user's download service makes.
        val downloads = RealUserVideosDownloadService(videos, stringResources, applicationServices.fileDownloaderProvider.get(),
            networkMonitor, applicationServices.socketClientProvider.get(), sessionStorage)
        RealOfflineManager(
            setOf(videos),
            RealVideosMediaRepository(downloads, sessionStorage, databaseLazy.value.pendingDao()),
            videos,
            networkMonitor,
        )
    }

    /** The user's offline copies. */
    fun offlineManager(): OfflineManager = offlineManager

    private val videoWebService: VideoWebService by lazy {
        RealAutoContextRepository(userVideosWebService, capabilitiesManager)
    }

    /** The user's videos as the post-record screens read them. */
    fun videoWebService(): VideoWebService = videoWebService

    // The HLS uploads of the user's recordings: segments go to S3 through the upload service
    // manager; the jobs are scheduled with WorkManager under the user's id.
    private val hlsUploader: HlsUploader by lazy {
        RealHlsUploader(
            recordingSessionRepository,
            analytics,
            WorkManagerUploadScheduler(workManager, userId),
            RealUploadJobFactory(
                recordingSessionRepository,
                segmentStore,
                sessionStorage.getManifest(),
                UploadServiceManager(
                    ConfiguredAmazonS3ClientFactory(context),
                    RealAwsS3UploaderFactory(networkMonitor),
                    serverConfig,
                    sessionStorage.getManifest(),
                    RealS3CredentialsCreator(loomApi),
                    recordingSessionRepository,
                    tdpTokenStorage,
                    httpClient,
                    featureFlags,
                ),
                LoomApiUploadAdapter(loomApi),
                analytics,
                locationProvider,
            ),
        )
    }

    /** The uploader of the user's recordings. */
    fun hlsUploader(): HlsUploader = hlsUploader

    // The uploader starts with the user's services: it uploads what is pending, listens for new segments and schedules
    // the background upload work.
    init { hlsUploader.init() }

    // The offline copies sync when the user's services start, take new requests, and sync again when the network returns.
    init { offlineManager.initialize() }

    // OneSignal gets the user's notification id once the account loads (at sign-in it has not loaded yet).
    init {
        val oneSignal = com.rennonix.android.RealOneSignalHelper(userAccount, userSession as com.rennonix.usermanagement.UserManager, userAccountRepositoryLazy.value)
        oneSignal.scope.launch { com.rennonix.android.InitializeLambda(oneSignal)() }
    }

    // The uploads of files the user picks (videos from the device), each session kept in the
    // user's database.
    private val fileUploader: FileUploader by lazy {
        RealVideoFileUploader(
            uploadSessionRepository,
            analytics,
            RealFileUploadSessionFactory(
                uploadSessionRepository,
                FileUploadServiceProvider(
                    DefaultAwsS3ClientFactory(context),
                    TransferUtilityFactoryImpl(context),
                    serverConfig,
                    FileS3CredentialsCreator(loomApi),
                    RealCredentialsCreator(loomApi),
                    userId,
                    contentUriAccessor,
                    httpClient,
                    featureFlags,
                ),
                analytics,
            ),
        )
    }

    /** The uploader of the user's picked files. */
    fun fileUploader(): FileUploader = fileUploader

    // The file uploader starts with the user's services too: it takes up the picked files left pending.
    init { fileUploader.init() }

    /** The queue of the user's picked files to upload: the file uploader's own. */
    fun uploadJobStore(): com.rennonix.fileuploading.UploadJobStore = (fileUploader as com.rennonix.fileuploading.RealVideoFileUploader).uploadDaemon

    // The post-record actions (title, summary, recorded replies), kept in the user's database; the runner starts
    // with the user's services and applies them once a recording's upload completes.
    private val postRecordActionRunner = com.rennonix.nortevia.data.ActionsRepositoryFactory(Provider { database().postRecordActionDao() },
        Provider { hlsUploader }, Provider { recordingSessionRepository }, Provider { videoMetadataRepository }).get() as app.recording.actions.ActionRegistry

    /** Where the post-record screen and recorded replies queue their actions. */
    fun actionRegistry(): app.recording.actions.ActionRegistry = postRecordActionRunner

    // The application-wide graph, for the services every user shares (comments, downloads, the
    // screen recording client, the CloudFront credentials cache).
    private val applicationServices get() = LoomApplication.applicationServices

    private val commentInputViewModelFactory: CommentInputViewModelFactory by lazy {
        CommentInputFactory(
            DependencyBundle(
                Provider { contactsRepository },
                Provider { urlResolver },
                applicationServices.localStorageProvider,
                DelegatingProvider.create(deviceInfo),
            )
        )
    }

    private val notificationsViewModelFactory: NotificationsListFactoryContract by lazy {
        NotificationsListFactory(
            NotificationsListDependencies(
                Provider { notificationRepository },
                applicationServices.commentsRepositoryProvider,
                DelegatingProvider.create(stringResources),
                DelegatingProvider.create(urlResolver),
                DelegatingProvider.create(reactionCache),
                Provider { featureFlags },
            )
        )
    }

    // The user's comments on video details: posted, replied to and deleted as this user, unsent ones kept in the
    // user's database (the application-wide one is the signed-out viewer's and cannot delete).
    private val commentsRepository by lazy {
        com.rennonix.comments.data.CommentsDataFactory(Provider { com.rennonix.comments.data.UserCommentsWebService(loomApi) },
            Provider { database().pendingCommentDao() }, Provider { database().persistedCommentsDao() }, Provider { postRecordActionRunner },
            DelegatingProvider.create(stringResources), DelegatingProvider.create(shareUrlResolver)).get()
    }

    // Arguments are positional and follow VideoDetailsViewModelCreator's constructor order.
    private val videoDetailsViewModelFactory: VideoDetailsViewModelFactory by lazy {
        val app = applicationServices
        RealVideoDetailsViewModelFactory(
            VideoDetailsViewModelCreator(
                Provider { videoMetadataRepository },
                Provider { commentsRepository },
                app.noAuthReactionsRepositoryProvider,
                Provider { urlResolver },
                Provider { shareUrlResolver },
                Provider { userAccount },
                Provider { userAccountRepositoryLazy.value },
                Provider { stringResources },
                Provider { featureFlags },
                app.videosDownloadServiceProvider,
                Provider { RealPushNotificationsWebService(loomApi) },
                Provider { analytics },
                app.offlineManagerProvider,
                Provider { reactionCache },
                app.localStorageProvider,
                Provider { deviceInfo },
                Provider { locationProvider },
            )
        )
    }

    override fun ui(): VideoDetailsViewModelFactory = videoDetailsViewModelFactory

    override fun localizer(): StringResources = stringResources

    override fun getImageLoader(): ImageLoader = imageLoader

    override fun getAnalytics(): AnalyticsLogger = analytics

    override fun commentInputViewModelFactory(): CommentInputViewModelFactory = commentInputViewModelFactory

    override fun analyticsLogger(): AnalyticsLogger = analytics

    override fun imageLoader(): ImageLoader = imageLoader

    override fun urlNavigator(): UrlHandler = urlHandler

    override fun viewModelFactory(): NotificationsListFactoryContract = notificationsViewModelFactory

    override fun stringResources(): StringResources = stringResources

    /** Releases what the user's graph holds when the user's services are dropped. */
    override fun destroy() {
        if (userAccountRepositoryLazy.isInitialized()) userAccountRepositoryLazy.value.destroy()
        if (userPreferencesLazy.isInitialized()) userPreferencesLazy.value.destroy()
        if (searchRepositoryLazy.isInitialized()) searchRepositoryLazy.value.destroy()
        if (databaseLazy.isInitialized()) databaseLazy.value.close()
        userScope.cancel()
    }

    /** Nothing runs in the background for the user's graph itself, so there is nothing to stop. */
    override fun stop() {}
}
