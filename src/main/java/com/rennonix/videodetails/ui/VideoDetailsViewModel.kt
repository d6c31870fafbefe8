/*
 * Holds the video details screen state in a Mavericks view model and turns user actions into state
 * changes or coroutine work. Creation starts the view tracker's clock, puts the details into
 * Loading, then launches notification marking, the data fetch and the recording state coroutine.
 * Most actions either copy the state synchronously with setState or launch a coroutine in
 * viewModelScope, often through a helper object handed this view model. Those helpers reach the
 * state through updateState, readState and executeInto. The companion factory builds instances
 * from the activity's dependencies and the navigation arguments.
 */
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
import com.rennonix.activityfeed.FeedAnalyticsEvent
import com.rennonix.activityfeed.FeedType
import com.rennonix.comments.data.CommentId
import com.rennonix.commonnav.VideoNavArgs
import com.rennonix.recording.ui.RecordingReplyInfo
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
import com.rennonix.reactions.data.ReactionId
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
        internal val videoId: String,
        internal val navigationSource: VideoSource,
        internal val videosMetadataRepository: VideoMetadataRepository,
        internal val commentsRepository: CommentRepository,
        internal val reactionsRepository: ReactionsRepository,
        internal val cdnURLResolver: UrlResolver,
        internal val shareURLResolver: ShareUrlResolver,
        internal val userManager: UserAccount?,
        internal val accountManager: UserAccountRepository?,
        internal val resources: StringResources,
        internal val featureFlagManager: FeatureFlagProvider,
        internal val videosDownloadService: VideosDownloadService,
        internal val pushNotificationsRepository: PushNotificationsWebService?,
        internal val analyticsLogger: AnalyticsLogger,
        internal val offlineManager: OfflineManager?,
        internal val reactionEmojiMapper: ReactionCache,
        internal val screenRecordingClient: ScreenRecordingClient,
        internal val deviceInfo: DeviceInfo,
        locationProvider: LocationProvider,
        internal val dateTimePresenter: InstantFormatter = RelativeTimeFormatters.createShortRelativeTimeFormatter(resources)) : MavericksViewModel<VideoDetailsState>(initialState) {
    /**
     * Read by logShareEvent; while it is null no share event is logged, only a warning.
     */
    internal var viewerType: VideoMetadata2? = null

    /**
     * Starts false; being an AtomicBoolean, a check-and-set on it is one atomic step across
     * threads.
     */
    internal val hasStarted = AtomicBoolean(false)

    /**
     * There is one tracker per view model, created before the init block runs so that init can set
     * its start time and location.
     */
    internal val videoViewTracker = VideoViewTracker(videoId, analyticsLogger, locationProvider)

    /**
     * This is the job clearJob cancels; it is null when no job is held.
     */
    internal var loadJob: kotlinx.coroutines.Job? = null

    init {
        // The start time is taken at creation, before any loading begins.
        videoViewTracker.startedAt = Instant.now()
        // This is null when the provider returns no location info or the info has no country name.
        videoViewTracker.location = locationProvider.getLocationInfo()?.countryName
        // Loading is set before fetchData is called, so the screen shows Loading from the start
        // whatever fetchData does next.
        setState { copy(videoDetailsViewState = Loading()) }
        viewModelScope.launch { markNotificationsAsReadForVideo() }
        fetchData(null)
        viewModelScope.launch(block = FetchRecordingStateCoroutine(this))
    }

    /**
     * State changes and reads for the screen's helpers, which live outside this class.
     */
    internal fun updateState(reducer: VideoDetailsState.() -> VideoDetailsState) = setState(reducer)

    /**
     * Mavericks withState runs the action after state updates already queued, not necessarily
     * right away, so the action sees those updates.
     */
    internal fun readState(action: (VideoDetailsState) -> Unit) = withState(action)

    /** Runs a flow into the state, for the screen's loading helpers that live outside this class. */
    internal fun <T> kotlinx.coroutines.flow.Flow<T>.executeInto(reducer: VideoDetailsState.(com.airbnb.mvrx.Async<T>) -> VideoDetailsState) =
        execute(reducer = reducer)

    /**
     * Both feed methods run the same SetActiveFeed helper and differ only in the FeedType passed.
     */
    fun showActivityFeed() {
        viewModelScope.launch { SetActiveFeed(this@VideoDetailsViewModel, FeedType.ACTIVITY)() }
    }

    fun showTranscriptFeed() {
        viewModelScope.launch { SetActiveFeed(this@VideoDetailsViewModel, FeedType.TRANSCRIPT)() }
    }

    fun toggleFullscreenFeeds() {
        viewModelScope.launch { toggleFullscreenFeedsContinuation() }
    }

    /**
     * The flag flips inside one reducer that sees the latest state, so two quick calls cancel out.
     * setFullscreenMode instead sets a given value through its own coroutine.
     */
    fun toggleFullscreenMode() {
        setState { copy(screenState = screenState.copy(fullscreenMode = !screenState.fullscreenMode)) }
    }

    fun setFullscreenMode(fullscreenMode: Boolean) = setFullscreenModeCoroutine(fullscreenMode)

    fun setPictureInPictureMode(pictureInPictureMode: Boolean) {
        viewModelScope.launch(block = PictureInPictureModeSetter(this, pictureInPictureMode))
    }

    fun setBottomSheetMenu(bottomSheetMenu: TrayTrigger) {
        setState { copy(screenState = screenState.copy(bottomSheetMenu = bottomSheetMenu)) }
    }

    fun addToWatchLater() {
        viewModelScope.launch(block = AddToWatchLaterCoroutine(this))
    }

    fun removeFromWatchLater() {
        viewModelScope.launch { removeFromWatchLaterNow() }
    }

    fun addReaction(alias: String, timestampInMs: Long) {
        viewModelScope.launch(block = AddReactionCoroutine(this, alias, timestampInMs))
    }

    fun delete() {
        viewModelScope.launch { deleteVideo() }
    }

    fun export() {
        viewModelScope.launch { exportVideo() }
    }

    fun makeOffline() {
        viewModelScope.launch { offline() }
    }

    /**
     * Nothing happens when there is no offline manager.
     */
    fun removeOffline() {
        viewModelScope.launch { offlineManager?.setOffline(videoId, false) }
    }

    /**
     * Starting and cancelling an edit only flip a flag; the new text is saved in a coroutine
     * launched by updateTitle or updateDescription.
     */
    fun startTitleEditing() = setState { copy(editingTitle = true) }

    fun cancelTitleEditing() = setState { copy(editingTitle = false) }

    fun updateTitle(newTitle: String) {
        viewModelScope.launch { saveTitle(newTitle) }
    }

    fun startDescriptionEditing() = setState { copy(editingDescription = true) }

    fun cancelDescriptionEditing() = setState { copy(editingDescription = false) }

    fun updateDescription(newDescription: String) {
        viewModelScope.launch { saveDescription(newDescription) }
    }

    fun showPermissionsDeniedBanner() = setState { copy(showPermissionsDeniedBanner = true) }

    fun dismissPermissionsDeniedBanner() = setState { copy(showPermissionsDeniedBanner = false) }

    /**
     * Setting the overlay reaction to null is how the screen marks it as shown.
     */
    fun markOverlayReactionAsShown() = setState { copy(reactionOverlay = null) }

    fun markReportConfirmationDialogAsShown() = setState { copy(showReportConfirmationDialog = false) }

    fun clearReport() = setState { copy(abuseReport = null) }

    fun clearError() = setState { copy(toastMessage = null) }

    /**
     * Cancelling before nulling stops the running load. Calling this again, or with no job held,
     * does nothing.
     */
    fun clearJob() {
        loadJob?.cancel()
        loadJob = null
    }

    fun retryComment(commentId: String) {
        viewModelScope.launch { RetryComment(this@VideoDetailsViewModel, commentId)() }
    }

    fun deleteComment(commentId: String) {
        viewModelScope.launch { commentsRepository.deleteComment(videoId, CommentId.parse(commentId)) }
    }

    fun recordingReplyInfo(): RecordingReplyInfo = RecordingReplyInfo(video = videoId)

    /**
     * Removes one of the video's reactions. The view state carries the id as "type:id", the form
     * ReactionId.toString() gives.
     */
    fun deleteReaction(reactionId: String) {
        // The part after the first colon is the id and the part before it the type. "like:42"
        // gives ReactionId("42", "like"), and "a:b:c" gives id "b:c" with type "a". With no colon,
        // both substring calls return the whole string.
        val id = ReactionId(reactionId.substringAfter(':'), reactionId.substringBefore(':'))
        viewModelScope.launch { reactionsRepository.removeReaction(videoId, id) }
    }

    /**
     * Before a load with a password: the screen shows loading again, and a further password prompt
     * counts as a retry.
     */
    fun clearState() = setState { copy(videoDetailsViewState = Loading(), usingPassword = true) }

    fun logTranscriptPhraseTapped() {
        // The event is logged with the fixed second argument 0.
        analyticsLogger.log(FeedAnalyticsEvent("transcript_phrase", 0))
    }

    companion object VideoDetailsViewModelFactory : MavericksViewModelFactory<VideoDetailsViewModel, VideoDetailsState> {
        /**
         * Mavericks calls create with a context that carries the activity and the navigation
         * arguments.
         */
        override fun create(viewModelContext: ViewModelContext, state: VideoDetailsState): VideoDetailsViewModel {
            val activity: ComponentActivity = viewModelContext.activity
            // Dependencies come from findReleasable when it finds any, else from findDependencies.
            // If the result is not VideoDetailsDependencies, or both are null, the cast throws and
            // no view model is created.
            val deps = ((ComposeUtils.findReleasable(activity)
                    ?: ComposeUtils.findDependencies(activity)) as VideoDetailsDependencies)
            // The arguments must be VideoNavArgs, or the cast throws.
            val args = viewModelContext
                    .args as VideoNavArgs
            val videoId = args.id
            val navigationSource = args.navigationSource

            // The formatter is built from deps.localizer() and passed in explicitly, so the
            // constructor's default built from resources is not used here.
            return deps.ui().create(state,
                        videoId,
                        navigationSource,
                        RelativeTimeFormatters.createShortRelativeTimeFormatter(deps.localizer()))
        }
    }

    fun submitAbuseReport(reportType: ReportType, content: AbusiveContent?) {
        // A null content returns before any state change, so neither a report nor a confirmation
        // dialog appears.
        if (content == null) {
            return
        }
        // The report and the confirmation flag change in one setState, so they are never seen
        // apart. reporterUserId is null when no user account is present.
        setState {
            copy(abuseReport = AbuseReport(type = reportType,
                        abusiveContent = content,
                        reporterUserId = userManager?.userId,
                        videoId = videoId,
                        createdAt = Instant.now()),
                    showReportConfirmationDialog = true)
        }
    }

    fun logShareEvent() {
        // The property is copied to a local because a var property cannot be smart cast to
        // non-null.
        val vt = viewerType
        if (vt == null) {
            Timber.w("Cannot log share event, viewer type is null")
            return
        }
        val event = SharedVideoEvent(videoId = videoId,
                viewerType = vt,
                source = navigationSource,
                screenSource = ScreenSource.VIDEO_DETAILS)
        analyticsLogger
                .log(event)
    }

    /**
     * Groups the four results of one combined load. The hand-written componentN methods allow
     * destructuring into four values, in constructor order.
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

        /**
         * Two results are equal when all four fields are equal, checked in constructor order with
         * ==, so two null offline statuses match.
         */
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

        /**
         * The hash is built from the same four fields as equals, multiplying by 31 at each step. A
         * null offline status adds 0, so equal results always get equal hash codes.
         */
        public override fun hashCode(): Int {
            var result = getVideoResult.hashCode()
            result = 31 * result + getCommentsResult.hashCode()
            result = 31 * result + getReactionsResult.hashCode()
            result = 31 * result + (offlineSyncStatus?.hashCode() ?: 0)
            return result
        }

        /**
         * Lists all four fields by name, in constructor order.
         */
        public override fun toString(): String {
            return "CombineResult(" + "getVideoResult=" + getVideoResult + ", " + "getCommentsResult=" + getCommentsResult + ", " + "getReactionsResult=" + getReactionsResult + ", " + "offlineSyncStatus=" + offlineSyncStatus + ")"
        }
    }
}
