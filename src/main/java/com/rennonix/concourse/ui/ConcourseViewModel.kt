/*
 * Holds the Concourse screen's state and turns user actions into background work and state
 * updates. Construction starts two collectors that feed data and recording status back through
 * updateState. Each action method launches its own coroutine in viewModelScope, calls a
 * repository, offline manager or download service, and may set a snackbar message from string
 * resources. The companion factory builds instances from the activity's ConcourseDependencies, so
 * constructor arguments come from that wiring.
 */
package com.rennonix.concourse.ui

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.android.R
import com.rennonix.app.ui.dependenciesOf
import com.rennonix.capabilities.CapabilitiesManager
import com.rennonix.concourse.ConcourseDependencies
import com.rennonix.downloading.VideosDownloadService
import com.rennonix.i18n.StringResources
import com.rennonix.offline.manager.OfflineManager
import com.rennonix.preferences.BannerPreferences
import com.rennonix.preferences.RatePromptPreferences
import com.rennonix.rateprompt.data.RatePromptManager
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.OptimisticWritesTracker
import kotlinx.coroutines.launch
import screenrecording.ScreenRecordingClient

class ConcourseViewModel(
  initialState: ConcourseViewState,
  val capabilitiesManager: CapabilitiesManager,
  val hasSeenViewerOnlyBannerPreference: RatePromptPreferences,
  val hasSeenGuidedTourPreference: BannerPreferences,
  val ratePromptManager: RatePromptManager,
  val offlineManager: OfflineManager,
  val videosMetadataRepository: VideoMetadataRepository,
  val videosDownloadService: VideosDownloadService,
  val screenRecordingClient: ScreenRecordingClient,
  val analyticsLogger: AnalyticsLogger,
  val resources: StringResources
) : MavericksViewModel<ConcourseViewState>(initialState) {

    val videosList = OptimisticWritesTracker()

    /**
     * Each collector gets its own coroutine so one suspending does not block the other, and both
     * are cancelled when viewModelScope is cleared.
     */
    init {
        viewModelScope.launch { FetchDataCollector(this@ConcourseViewModel).run() }
        viewModelScope.launch { RecordingStateCollector(this@ConcourseViewModel).run() }
    }

    /**
     * Lets the screen's helpers in this package apply a reducer to the state.
     */
    fun updateState(reducer: ConcourseViewState.() -> ConcourseViewState) = setState(reducer)

    /**
     * True until the preference reports the onboarding tour as seen.
     */
    suspend fun shouldShowGuidedTour() = !hasSeenGuidedTourPreference.getHasSeenOnboardingTour()

    /**
     * For example, shouldPromptRecord false with the banner not yet seen gives true, while any
     * record prompt hides the banner whatever the preference says.
     */
    suspend fun shouldShowViewerOnlyBanner(shouldPromptRecord: Boolean) =
        !shouldPromptRecord && !hasSeenViewerOnlyBannerPreference.getHasSeenViewerOnlyBanner()

    fun showPermissionsDeniedBanner() = setState(ResetStateUpdater)

    fun hidePermissionsDeniedBanner() = setState { copy(showPermissionsDeniedBanner = false) }

    /**
     * Returns at once while the suspend removal runs later in viewModelScope, and no state change
     * is made here.
     */
    fun onVideoDelete(id: String) {
        viewModelScope.launch { removeFromWatchLater(id) }
    }

    /**
     * The offline switch is neither reflected in state nor checked for failure here.
     */
    fun onViewOnlyChange(video: String, enabled: Boolean) {
        viewModelScope.launch {
            offlineManager.setOffline(video, enabled)
        }
    }

    fun onSubmitRename(videoId: String, title: String) {
        viewModelScope.launch {
            UpdateVideoTitleCoroutine(this@ConcourseViewModel, videoId, title).run()
        }
    }

    /**
     * The preference is written before the state change, so the banner hides only after that write
     * finishes, and the returned Job lets callers wait for both.
     */
    fun dismissViewOnlyBanner() = viewModelScope.launch {
        hasSeenViewerOnlyBannerPreference.setHasSeenRatePrompt()
        setState(DISMISS_BANNER)
    }

    /**
     * Only a failed delete sets a snackbar message, and a successful one leaves the state
     * untouched here.
     */
    fun deleteVideo(videoId: String) = viewModelScope.launch {
        val deleted = videosMetadataRepository.deleteVideo(videoId)
        if (!deleted) {
            setState {
                copy(
                    snackbarMessage = resources.getString(R.string.failed_to_delete_video_error_message)
                )
            }
        }
    }

    /**
     * Either outcome sets snackbarMessage, so the user hears whether the download was scheduled.
     */
    fun exportVideo(exportInfo: ExportInfo) = viewModelScope.launch {
        val scheduled = videosDownloadService.scheduleDownloadOf(exportInfo.id, exportInfo.title)
        if (scheduled) {
            setState {
                copy(
                    snackbarMessage = resources.getString(R.string.downloading_video_message)
                )
            }
        } else {
            setState {
                copy(
                    snackbarMessage = resources.getString(R.string.failed_to_download_video_error_message)
                )
            }
        }
    }

    companion object : MavericksViewModelFactory<ConcourseViewModel, ConcourseViewState> {
        override fun create(viewModelContext: ViewModelContext, state: ConcourseViewState): ConcourseViewModel {
            return viewModelContext.activity.dependenciesOf<ConcourseDependencies>()
              .uiConfig
              .createViewModel(state)
        }
        /**
         * Returning null leaves initial state creation to Mavericks' default mechanism.
         */
        override fun initialState(viewModelContext: ViewModelContext) = null
    }
}
