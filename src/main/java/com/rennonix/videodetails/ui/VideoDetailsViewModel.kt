package com.rennonix.videodetails.ui

import androidx.activity.ComponentActivity
import app.config.DeviceInfo
import app.config.ShareUrlResolver
import app.config.UrlResolver
import app.videocomments.CommentRepository
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.analytics.ScreenSource
import com.rennonix.analytics.VideoSource
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.commonnav.VideoNavArgs
import com.rennonix.downloading.VideosDownloadService
import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.RelativeTimeFormatters
import com.rennonix.i18n.StringResources
import com.rennonix.location.LocationProvider
import com.rennonix.offline.manager.OfflineManager
import com.rennonix.offline.manager.OfflineStatus
import com.rennonix.pushnotifications.data.PushNotificationsWebService
import com.rennonix.reactions.data.ReactionCache
import com.rennonix.reactions.data.ReactionsRepository
import com.rennonix.useraccount.UserAccountRepository
import com.rennonix.usermanagement.UserAccount
import com.rennonix.videodetails.VideoDetailsDependencies
import com.rennonix.videodetails.VideoViewTracker
import com.rennonix.videos.metadata.data.SharedVideoEvent
import com.rennonix.videos.metadata.data.VideoMetadata2
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import report.AbusiveContent
import report.AbuseReport
import report.ReportType
import screenrecording.ScreenRecordingClient
import timber.log.Timber
import java.time.Instant
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class VideoDetailsViewModel(
        initialState: VideoDetailsState,
        private val videoId: String,
        private val navigationSource: VideoSource,
        private val videosMetadataRepository: VideoMetadataRepository,
        private val commentsRepository: CommentRepository,
        private val reactionsRepository: ReactionsRepository,
        private val cdnURLResolver: UrlResolver,
        private val shareURLResolver: ShareUrlResolver,
        private val userManager: UserAccount?,
        private val accountManager: UserAccountRepository?,
        private val resources: StringResources,
        private val featureFlagManager: FeatureFlagProvider,
        private val videosDownloadService: VideosDownloadService,
        private val pushNotificationsRepository: PushNotificationsWebService?,
        private val analyticsLogger: AnalyticsLogger,
        private val offlineManager: OfflineManager?,
        private val reactionEmojiMapper: ReactionCache,
        private val screenRecordingClient: ScreenRecordingClient,
        private val deviceInfo: DeviceInfo,
        locationProvider: LocationProvider,
        private val dateTimePresenter: InstantFormatter = RelativeTimeFormatters.createShortRelativeTimeFormatter(resources)) : MavericksViewModel<VideoDetailsState>(initialState) {
    private var viewerType: VideoMetadata2? = null

    private val hasStarted = AtomicBoolean(false)

    private val videoViewTracker = VideoViewTracker(videoId, analyticsLogger, locationProvider)

    private var loadJob: kotlinx.coroutines.b2_2? = null

    init {
        // The start time is taken at construction, before loading begins. The location name is
        // null when no current location is available.
        videoViewTracker.startedAt = Instant.now()
        videoViewTracker.location = locationProvider.currentLocation()?.name
        // Loading is set before any coroutine is launched, so the first state the UI sees is
        // loading. The three launches run independently, and their completion order is not fixed.
        setState { copy(videoViewState = Loading()) }
        viewModelScope.launch { observeVideoDetails() }
        viewModelScope.launch { loadVideo(null) }
        viewModelScope.launch { observeReactions() }
    }

    companion object VideoDetailsViewModelFactory : MavericksViewModelFactory<VideoDetailsViewModel, VideoDetailsState> {
        override fun create(viewModelContext: ViewModelContext, state: VideoDetailsState): VideoDetailsViewModel {
            val activity: ComponentActivity = viewModelContext.activity
            // A releasable dependency holder is preferred over the general one. The cast throws if
            // neither is present or the result is not a VideoDetailsDependencies.
            val deps = ((ComposeUtils.findReleasable(activity)
                    ?: ComposeUtils.findDependencies(activity)) as VideoDetailsDependencies)
            // Throws if the navigation args are not VideoNavArgs.
            val args = viewModelContext
                    .args as VideoNavArgs
            val videoId = args.id
            val navigationSource = args.navigationSource

            // The formatter is built from deps.localizer() here, so this path never uses the
            // constructor default built from resources.
            return deps.ui().create(state,
                        videoId,
                        navigationSource,
                        RelativeTimeFormatters.createShortRelativeTimeFormatter(deps.localizer()))
        }
    }

    fun submitAbuseReport(type: ReportType, abuseType: AbusiveContent?) {
        // A missing abuse type is dropped with no state change and no progress shown.
        if (abuseType == null) {
            return
        }
        // The report and the progress flag change in one setState, so they are never seen apart.
        // reporterUserId is null when no user account is present.
        setState {
            copy(abuseReport = AbuseReport(reportType = type,
                        targetTypes = abuseType,
                        reporterUserId = userManager?.userId,
                        targetVideoId = videoId,
                        createdAt = Instant.now()),
                    showReportProgress = true)
        }
    }

    fun logShareEvent() {
        // Copied to a local so the nullable var can be smart-cast. Without a viewer type, the
        // share event is not logged.
        val vt = viewerType
        if (vt == null) {
            Timber.a.c("Cannot log share event, viewer type is null")
            return
        }
        val event = SharedVideoEvent(videoId = videoId,
                viewerType = vt,
                navigationSource = navigationSource,
                screenSource = ScreenSource.VIDEO_DETAILS)
        analyticsLogger
                .log(event)
    }

    /**
     * This is a hand-written value holder. Its components destructure in the order video,
     * comments, reactions, offline status, and equality covers all four fields.
     */
    internal class CombineResult(val getVideoResult: VideoMetadataRepository.VideoResult,
            val getCommentsResult: CommentRepository.CommentResult,
            val getReactionsResult: ReactionsRepository.ReactionsState,
            val offlineSyncStatus: OfflineStatus?) {
        operator fun component1(): VideoMetadataRepository.VideoResult {
            return getVideoResult
        }

        operator fun component2(): CommentRepository.CommentResult {
            return getCommentsResult
        }

        operator fun component3(): ReactionsRepository.ReactionsState {
            return getReactionsResult
        }

        operator fun component4(): OfflineStatus? {
            return offlineSyncStatus
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CombineResult) {
                return false
            }
            val otherVideoResult = other
            if (getVideoResult != otherVideoResult.getVideoResult) {
                return false
            }
            if (getCommentsResult != otherVideoResult.getCommentsResult) {
                return false
            }
            if (getReactionsResult != otherVideoResult.getReactionsResult) {
                return false
            }
            return offlineSyncStatus == otherVideoResult.offlineSyncStatus
        }

        public override fun hashCode(): Int {
            var result = getVideoResult.hashCode()
            result = 31 * result + getCommentsResult.hashCode()
            result = 31 * result + getReactionsResult.hashCode()
            // A null offline status contributes 0. This keeps the hash consistent with equals,
            // which treats two nulls as equal.
            result = 31 * result + (offlineSyncStatus?.hashCode() ?: 0)
            return result
        }

        public override fun toString(): String {
            return "CombineResult(" + "getVideoResult=" + getVideoResult + ", " + "getCommentsResult=" + getCommentsResult + ", " + "getReactionsResult=" + getReactionsResult + ", " + "offlineSyncStatus=" + offlineSyncStatus + ")"
        }
    }
}
