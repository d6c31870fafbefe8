/*
 * Builds the app's main tabbed screen: a scaffold with a bottom navigation bar, a recording button
 * and a snackbar host around the selected tab. Banners, a notification-details bottom sheet, a
 * rate prompt and a guided tour are layered over it. Display flags come from several Mavericks
 * view models collected as state, while the selected tab index is local saveable state that
 * Concourse owns and hands to TabContent, which maps each index to one screen. Taps in child
 * screens flow back up as lambdas that either call the caller's navigation callbacks or view model
 * methods. Recording taps go through startRecording, which toasts, goes straight to the recording
 * deck for uploads, or asks for permissions first.
 */
package com.rennonix.concourse.ui

import analytics.LocalAnalyticsLogger
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.android.R
import com.rennonix.comments.ui.input.CommentInputResult
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.common.FolderId
import com.rennonix.analytics.VideoSource
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.commonnav.VideoNavArgs
import com.rennonix.commonui.LoomAlertDialog
import com.rennonix.commonui.LoomModalBottomSheet
import com.rennonix.commonui.PermissionsBanner
import com.rennonix.concourse.ItemTapEvent
import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType
import com.rennonix.analytics.Screen
import com.rennonix.home.ui.HomeNavHost
import com.rennonix.home.ui.HomeViewModel
import com.rennonix.mylibrary.ui.VideoTabsScreen
import com.rennonix.mylibrary.ui.MyLibraryViewModel
import com.rennonix.notificationslist.ui.NotificationDetailsBottomSheet
import com.rennonix.notificationslist.ui.NotificationsScreen
import com.rennonix.notificationslist.ui.NotificationsState
import com.rennonix.notificationslist.ui.NotificationsViewModel
import com.rennonix.onboarding.ui.GuidedTour
import com.rennonix.permissions.PermissionCallbacks
import com.rennonix.permissions.PermissionRequester
import com.rennonix.permissions.RuntimePermissionsController
import com.rennonix.permissions.rememberManifestPermissionsRequester
import com.rennonix.permissions.rememberRecordingPermissionsHelper
import com.rennonix.rateprompt.ShowRateDialog
import com.rennonix.recording.ui.RecordingReplyInfo
import com.rennonix.recording.ui.RecordingSource
import com.rennonix.search.ui.SearchScreen
import com.rennonix.search.ui.SearchState
import com.rennonix.search.ui.SearchViewModel
import kotlinx.coroutines.launch
import com.rennonix.videodetails.rememberPictureInPictureHelper
import sheetmodifiers.bottomSheetContentPadding

/**
 * View models default to mavericksViewModel(), so tests or callers can pass their own.
 * initSubscreen only chooses the starting tab through a LaunchedEffect. showRecordingErrorDialog
 * only seeds the error dialog's remembered flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Concourse(
    concourseViewModel: ConcourseViewModel = mavericksViewModel(),
    notificationsViewModel: NotificationsViewModel = mavericksViewModel(),
    homeViewModel: HomeViewModel = mavericksViewModel(),
    myLibraryViewModel: MyLibraryViewModel = mavericksViewModel(),
    searchViewModel: SearchViewModel = mavericksViewModel(),
    recordingPermissionsHelper: RuntimePermissionsController = rememberRecordingPermissionsHelper(),
    permissionsRequester: PermissionRequester = rememberManifestPermissionsRequester(),
    initSubscreen: ConcourseTab = ConcourseTab.Home,
    showRecordingErrorDialog: Boolean = false,
    navigateToVideoDetails: (VideoNavArgs) -> Unit,
    navigateToFolder: (FolderId) -> Unit,
    copyToClipboard: (contents: String, snackbarTextResId: Int) -> Unit,
    showUrlShareSheet: (videoUrl: String) -> Unit,
    openPermissionsSettings: () -> Unit,
    openAppSettings: () -> Unit,
    openNotificationSettings: () -> Unit,
    showReplyToCommentBottomSheet: (CommentThreadViewState, (CommentInputResult) -> Unit) -> Unit,
    openUrl: (String) -> Unit,
    navigateToRecordingDeck: (RecordingSource, RecordingReplyInfo?) -> Unit
) {
    val context = LocalContext.current

    // Each collectAsState call picks one property of the view state, so only readers of that
    // property recompose when it changes.
    val canRecord by concourseViewModel.collectAsState(ConcourseViewState::canRecord)
    val infoBannerVisible by concourseViewModel.collectAsState(ConcourseViewState::showViewOnlyBanner)
    val permissionsDeniedBannerVisible by concourseViewModel.collectAsState(ConcourseViewState::showPermissionsDeniedBanner)
    val ratePromptVisible by concourseViewModel.collectAsState(ConcourseViewState::showRatePromptDialog)
    val guidedTourVisible by concourseViewModel.collectAsState(ConcourseViewState::showGuidedTour)
    val isRecordingInProgress by concourseViewModel.collectAsState(ConcourseViewState::isRecordingInProgress)
    val snackbarMessage by concourseViewModel.collectAsState(ConcourseViewState::snackbarMessage)
    val notificationDetailsBottomSheetViewState by notificationsViewModel.collectAsState(
        NotificationsState::notificationDetailsBottomSheetViewState
    )
    val notificationToastMessage by notificationsViewModel.collectAsState(NotificationsState::toastMessage)
    val hideNotificationDetailsBottomSheet by notificationsViewModel.collectAsState(
        NotificationsState::hideNotificationDetailsBottomSheet
    )

    // These indices must match the branches of the when in TabContent, where 1 shows
    // VideoTabsScreen and 2 shows NotificationsScreen.
    val loomsTabIndex = 1
    val notificationsTabIndex = 2
    // Starts at 0, the Home branch of TabContent, and survives configuration changes because it is
    // saveable.
    var bottomNavState by rememberSaveable { mutableIntStateOf(0) }
    val modalBottomSheetState = rememberModalBottomSheetState()
    // Decides whether the modal sheet is in composition at all; the sheet's own animation state
    // lives in modalBottomSheetState.
    var bottomSheetOpen by rememberSaveable { mutableStateOf(false) }
    // Kept as a MutableState rather than a delegated var so TabContent can hand it to
    // SearchScreen, which hides the bar and the FAB during an active search.
    val showBarsAndFAB = rememberSaveable { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val analyticsLogger = LocalAnalyticsLogger.current
    // Also used by TabContent to log the selected tab index each time it changes.
    val logTap: (String) -> Unit = { item -> analyticsLogger.log(ItemTapEvent(item)) }

    // Keyed on initSubscreen, so it runs on first composition and again only when the argument
    // changes. WatchLater leaves the tab at 0 and tells the home view model to show Watch Later;
    // MyLooms moves to index 1; any other value leaves the current tab.
    LaunchedEffect(initSubscreen) {
        when (initSubscreen) {
            ConcourseTab.WatchLater -> homeViewModel.showWatchLater()
            ConcourseTab.MyLooms -> bottomNavState = loomsTabIndex
            else -> Unit
        }
    }

    // Clearing toastMessage back to null matters because the effect is keyed on the message:
    // without it, a second identical message would not change the key and would never be shown.
    LaunchedEffect(notificationToastMessage) {
        if (notificationToastMessage != null) {
            Toast.makeText(context, notificationToastMessage, Toast.LENGTH_LONG).show()
            notificationsViewModel.updateState { copy(toastMessage = null) }
        }
    }

    // The snackbar runs in a child of the effect's coroutine, so when snackbarMessage changes the
    // effect restarts and a snackbar still pending for the old message is cancelled.
    LaunchedEffect(snackbarMessage) {
        val message = snackbarMessage
        if (message != null) {
            launch { ShowSnackbarCoroutine(snackbarHostState, message, concourseViewModel).run() }
        }
    }

    val pictureInPictureHelper = rememberPictureInPictureHelper()
    // The key is the value isInPictureInPicture() returns at composition time, so the effect only
    // reruns when a recomposition sees that value change.
    LaunchedEffect(pictureInPictureHelper.isInPictureInPicture()) {
        if (pictureInPictureHelper.isInPictureInPicture()) {
            // Bringing the activity back to the front ends picture-in-picture.
            pictureInPictureHelper.restartActivity()
        }
    }

    // Showing only puts the sheet into composition. Hiding first runs the hide animation and
    // clears bottomSheetOpen in invokeOnCompletion, which also fires if the animation is
    // cancelled. That way the sheet is never removed mid-animation and the flag cannot stay true.
    val showBottomSheet = { bottomSheetOpen = true }
    val hideBottomSheet: () -> Unit = {
        coroutineScope.launch { modalBottomSheetState.hide() }
            .invokeOnCompletion { bottomSheetOpen = false }
    }

    // Because the effect is keyed on the flag, it hides the sheet when the flag becomes true; the
    // flag staying true across recompositions does not hide it again.
    LaunchedEffect(hideNotificationDetailsBottomSheet) {
        if (hideNotificationDetailsBottomSheet) {
            hideBottomSheet()
        }
    }

    // The view state is read when the sheet content composes. While it is null the sheet can be
    // open but shows nothing.
    val notificationDetailsBottomSheetContent: @Composable () -> Unit = {
        val viewState = notificationDetailsBottomSheetViewState
        if (viewState != null) {
            // Arguments are positional: details state, dismiss action, video-tap handler, reply
            // handler, URL opener, clipboard copier, then padding.
            NotificationDetailsBottomSheet(
                viewState,
                hideBottomSheet,
                { videoId: String, positionSecs: Int ->
                    hideBottomSheet()
                    // The sheet starts hiding asynchronously before navigation happens.
                    navigateToVideoDetails(VideoNavArgs(videoId, positionSecs, VideoSource.NOTIFICATIONS))
                },
                NotificationsReplyHandler(
                    notificationsViewModel,
                    showReplyToCommentBottomSheet,
                    navigateToRecordingDeck,
                    concourseViewModel::showPermissionsDeniedBanner,
                    analyticsLogger
                ),
                openUrl,
                copyToClipboard,
                Modifier.bottomSheetContentPadding()
            )
        }
    }

    // The Box lets the banners overlay the Scaffold; children declared later are drawn on top of
    // earlier ones.
    Box {
        // No recordingSource is passed, so startRecording takes the permission path and, once
        // manifest permissions complete, opens the recording deck with CAMERA.
        val startRecording = {
            startRecording(
                context,
                isRecordingInProgress,
                recordingPermissionsHelper,
                onPermissionsDenied = concourseViewModel::showPermissionsDeniedBanner,
                navigateToRecordingDeck = navigateToRecordingDeck
            )
        }
        // Passing UPLOAD skips the permission request entirely. The omitted onPermissionsDenied
        // defaults to a no-op, which the upload path never calls anyway.
        val onUploadFileTapped = {
            startRecording(
                context,
                isRecordingInProgress,
                recordingPermissionsHelper,
                recordingSource = RecordingSource.UPLOAD,
                navigateToRecordingDeck = navigateToRecordingDeck
            )
        }

        Scaffold(
            bottomBar = {
                NavigationBar(showBarsAndFAB.value, ConcourseTabs.tabs, bottomNavState) { bottomNavState = it }
            },
            snackbarHost = {
                SnackbarHost(snackbarHostState)
            },
            floatingActionButton = {
                if (showBarsAndFAB.value && canRecord) {
                    // The trailing lambda switches to the library tab (index 1) and resets the
                    // view model's screenRecordingClient.
                    RecordingControl(isRecordingInProgress, startRecording) {
                        bottomNavState = loomsTabIndex
                        concourseViewModel.screenRecordingClient.reset()
                    }
                }
            }
        ) { paddingValues ->
            var showErrorDialog by remember { mutableStateOf(showRecordingErrorDialog) }
            // The flag is remembered without a key, so it takes showRecordingErrorDialog only when
            // this content first composes. Once dismissed, the dialog stays closed until that
            // content leaves composition.
            if (showErrorDialog) {
                LoomAlertDialog(R.string.loom_recording_failed, R.string.loom_recording_failed_message) {
                    showErrorDialog = false
                }
            }
            // Arguments are positional and must follow TabContent's parameter order exactly;
            // several neighbours share the type () -> Unit and would still compile if swapped.
            TabContent(
                homeViewModel,
                myLibraryViewModel,
                notificationsViewModel,
                searchViewModel,
                bottomNavState,
                { videoId: String, source: VideoSource, positionSecs: Int? ->
                    navigateToVideoDetails(VideoNavArgs(videoId, positionSecs, source))
                },
                navigateToFolder,
                { contents: String -> copyToClipboard(contents, R.string.loom_link_copied) },
                { shareInfo: ShareInfo -> showUrlShareSheet(shareInfo.shareUrl) },
                concourseViewModel::onSubmitRename,
                concourseViewModel::onViewOnlyChange,
                concourseViewModel::onVideoDelete,
                ExportPermissionHandler(permissionsRequester, concourseViewModel),
                concourseViewModel::deleteVideo,
                {
                    // The open event is logged before the sheet is put into composition.
                    analyticsLogger.log(AnalyticsEvent("notification_details", "opened", EventType.UI, Screen.Home))
                    showBottomSheet()
                },
                startRecording,
                logTap,
                showBarsAndFAB,
                openAppSettings,
                openNotificationSettings,
                { bottomNavState = notificationsTabIndex },
                { bottomNavState = loomsTabIndex },
                onUploadFileTapped,
                showReplyToCommentBottomSheet,
                navigateToRecordingDeck,
                concourseViewModel::showPermissionsDeniedBanner,
                analyticsLogger,
                Modifier.padding(paddingValues)
            )
        }

        // This banner and the view-only banner share the BottomCenter alignment, so when both are
        // visible the view-only banner is drawn over this one.
        if (permissionsDeniedBannerVisible) {
            PermissionsBanner(
                { openPermissionsSettings() },
                { concourseViewModel.hidePermissionsDeniedBanner() },
                Modifier.align(Alignment.BottomCenter)
            )
        }

        if (infoBannerVisible) {
            ViewerOnlyBanner(
                Modifier.align(Alignment.BottomCenter),
                { concourseViewModel.dismissViewOnlyBanner() }
            )
        }

        if (bottomSheetOpen) {
            LoomModalBottomSheet(hideBottomSheet, sheetState = modalBottomSheetState) {
                key(bottomSheetOpen) {
                    notificationDetailsBottomSheetContent()
                }
            }
        }
    }

    // The rate prompt is only shown in portrait orientation.
    if (ratePromptVisible &&
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    ) {
        // The hide call is launched in the composition's coroutine scope, so it is cancelled if
        // Concourse leaves composition before it finishes.
        ShowRateDialog(hideDialog = { coroutineScope.launch { concourseViewModel.hideRatePromptDialog() } })
    }

    if (guidedTourVisible) {
        // The guided tour is skipped while a spoken-feedback accessibility service is running.
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // A screen reader counts as running only when accessibility is enabled and at least one
        // enabled service gives spoken feedback. For example, with accessibility on but only a
        // non-spoken service enabled, the list is empty and the tour is still shown.
        val screenReaderEnabled = accessibilityManager.isEnabled &&
            accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
                .isNotEmpty()
        if (!screenReaderEnabled) {
            GuidedTour { coroutineScope.launch { concourseViewModel.hideGuidedTour() } }
        }
    }
}

/**
 * Shows exactly one screen for selectedIndex 0 to 3 and nothing for any other value. Video taps
 * from each screen are tagged with their own VideoSource before reaching navigateToVideoDetails.
 */
@Composable
internal fun TabContent(
    homeViewModel: HomeViewModel,
    myLibraryViewModel: MyLibraryViewModel,
    notificationsViewModel: NotificationsViewModel,
    searchViewModel: SearchViewModel,
    selectedIndex: Int,
    navigateToVideoDetails: (videoId: String, source: VideoSource, positionSecs: Int?) -> Unit,
    onFolderCardTapped: (FolderId) -> Unit,
    copyVideoLinkToClipboard: (String) -> Unit,
    onShareVideoTapped: (ShareInfo) -> Unit,
    onSaveTitle: (String, String) -> Unit,
    onOfflineTapped: (String, Boolean) -> Unit,
    removeFromWatchLater: (String) -> Unit,
    onExportTapped: (ExportInfo) -> Unit,
    deleteVideo: (String) -> Unit,
    showBottomSheet: () -> Unit,
    onStartRecordingTapped: () -> Unit,
    logTap: (String) -> Unit,
    showBarsAndFAB: MutableState<Boolean>,
    openAppSettings: () -> Unit,
    openNotificationSettings: () -> Unit,
    navigateToNotifications: () -> Unit,
    navigateToMyLibrary: () -> Unit,
    uploadFile: () -> Unit,
    showReplyToCommentBottomSheet: (CommentThreadViewState, (CommentInputResult) -> Unit) -> Unit,
    navigateToRecordingDeck: (RecordingSource, RecordingReplyInfo?) -> Unit,
    showPermissionsDeniedBanner: () -> Unit,
    analyticsLogger: AnalyticsLogger,
    modifier: Modifier = Modifier
) {
    // Logs the index as a string, for example "2" for notifications. This happens on first
    // composition and on every tab change, including changes made in code rather than by a tap.
    LaunchedEffect(selectedIndex) {
        logTap(selectedIndex.toString())
    }
    Box(modifier = modifier) {
        when (selectedIndex) {
            0 -> HomeNavHost(
                homeViewModel,
                navigateToVideoDetails,
                copyVideoLinkToClipboard,
                onShareVideoTapped,
                onSaveTitle,
                onOfflineTapped,
                removeFromWatchLater,
                onExportTapped,
                deleteVideo,
                onStartRecordingTapped,
                navigateToNotifications,
                navigateToMyLibrary,
                openAppSettings
            )
            // The library screen reports (videoId, positionSecs); the source is fixed to MY_VIDEOS
            // here.
            1 -> VideoTabsScreen(
                myLibraryViewModel,
                copyVideoLinkToClipboard,
                onFolderCardTapped,
                { videoId: String, positionSecs: Int -> navigateToVideoDetails(videoId, VideoSource.MY_VIDEOS, positionSecs) },
                onShareVideoTapped,
                onSaveTitle,
                onOfflineTapped,
                removeFromWatchLater,
                onExportTapped,
                deleteVideo,
                onStartRecordingTapped,
                uploadFile,
                openAppSettings,
                logTap
            )
            // A new NotificationsReplyHandler is built on every recomposition of this branch,
            // wired the same way as the one in the notification-details sheet.
            2 -> NotificationsScreen(
                notificationsViewModel,
                showBottomSheet,
                onStartRecordingTapped,
                openNotificationSettings,
                { videoId: String, positionSecs: Int -> navigateToVideoDetails(videoId, VideoSource.NOTIFICATIONS, positionSecs) },
                logTap,
                NotificationsReplyHandler(
                    notificationsViewModel,
                    showReplyToCommentBottomSheet,
                    navigateToRecordingDeck,
                    showPermissionsDeniedBanner,
                    analyticsLogger
                )
            )
            // Search results carry no position, so null is passed. The shared showBarsAndFAB flag
            // is false only while the search state is ACTIVE_SEARCH and true for any other
            // reported state.
            3 -> SearchScreen(
                searchViewModel,
                { videoId: String -> navigateToVideoDetails(videoId, VideoSource.SEARCH, null) },
                onFolderCardTapped,
                { searchState: SearchState -> showBarsAndFAB.value = searchState != SearchState.ACTIVE_SEARCH }
            )
            else -> Unit
        }
    }
}

/**
 * Exactly one of three outcomes happens per call: a toast while recording is in progress, direct
 * navigation for UPLOAD, or a permission request whose callbacks decide what follows.
 */
private fun startRecording(
    context: Context,
    isRecordingInProgress: Boolean,
    recordingPermissionsHelper: RuntimePermissionsController,
    recordingSource: RecordingSource? = null,
    onPermissionsDenied: () -> Unit = {},
    navigateToRecordingDeck: (RecordingSource, RecordingReplyInfo?) -> Unit
) {
    // An active recording wins over every source, uploads included, and nothing else happens on
    // this call.
    if (isRecordingInProgress) {
        Toast.makeText(
            context,
            "Recording in progress...",
            Toast.LENGTH_LONG
        ).show()
    } else if (recordingSource == RecordingSource.UPLOAD) {
        navigateToRecordingDeck(RecordingSource.UPLOAD, null)
    } else {
        // A denial of audio, camera or screen capture reports through onPermissionsDenied. Overlay
        // grants and activity intents are ignored here.
        val callbacks = object : PermissionCallbacks {
            override fun onAudioDenied() = onPermissionsDenied()
            override fun onCameraDenied() = onPermissionsDenied()
            override fun onScreenCaptureDenied() = onPermissionsDenied()
            override fun onOverlayGranted() = Unit
            // recordingSource can only be null or a non-UPLOAD value on this path. Concourse
            // always passes null, so it resolves to CAMERA.
            override fun onManifestPermissionsComplete() = navigateToRecordingDeck(recordingSource ?: RecordingSource.CAMERA, null)
            override fun onActivityIntent(intent: android.content.Intent) = Unit
        }
        // The callbacks are set before requestBasicPermissions is called, so the handlers built for
        // this tap are in place when the request starts.
        recordingPermissionsHelper.setCallbacks(callbacks)
        recordingPermissionsHelper.requestBasicPermissions()
    }
}
