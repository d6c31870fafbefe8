/*
 * Builds the video details screen in Compose and routes its user actions to three Mavericks view
 * models: video details, player and reactions. VideoDetailsScreen receives those view models and
 * the platform helpers, or creates them by default. It turns view-model state into side effects
 * such as closing, fullscreen system bars and back handling, and wraps each user action in a
 * lambda. VideoDetailsScreenInternal then picks what to draw from the loading result: nothing
 * while idle or loading, the details content on success, and on failure either a password prompt
 * or a generic error. Retrying with a password clears and refetches both the details and player
 * view models.
 */
package com.rennonix.videodetails.ui

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.TypedValue
import android.view.Gravity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import analytics.LocalAnalyticsLogger
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.rennonix.android.R
import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.analytics.Screen
import com.rennonix.commonnav.VideoNavArgs
import com.rennonix.comments.ui.input.CommentInputResult
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.commonui.LocalLoomTypography
import com.rennonix.commonui.Result
import com.rennonix.commonui.TitleText
import com.rennonix.commonui.rememberScreenUtils
import com.rennonix.permissions.PermissionRequester
import com.rennonix.permissions.rememberManifestPermissionsRequester
import com.rennonix.player.PlayerControlTappedEvent
import com.rennonix.player.PlayerViewModel
import com.rennonix.reactions.ui.ReactionsViewModel
import com.rennonix.recording.ui.RecordingReplyInfo
import com.rennonix.recording.ui.RecordingSource
import com.rennonix.videodetails.PictureInPictureController
import app.config.MaskedPassword
import com.rennonix.videodetails.rememberPictureInPictureHelper
import report.AbuseReport
import report.ReportType
import report.createEmailIntent

/**
 * Full-screen centred error state with a 48dp error icon, then a large title and a small subtitle
 * separated by fixed 32dp and 8dp gaps. It is shown for any load failure that is not a
 * VideoDetailsException.
 */
@Composable
fun ErrorLoadingVideo() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The icon is decorative only, so contentDescription is null.
        Image(
            painter = painterResource(R.drawable.ic_error),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        Spacer(Modifier.height(32.dp))
        TitleText(
            id = R.string.error_loading_video_title,
            style = LocalLoomTypography.current.xxlBook,
        )
        Spacer(Modifier.height(8.dp))
        TitleText(
            id = R.string.error_loading_video_subtitle,
            style = LocalLoomTypography.current.xsBook,
        )
    }
}

/**
 * Entry point for the screen. Every collaborator has a default taken from the composition, such as
 * the lifecycle owner, context, analytics logger and the permission and picture-in-picture
 * helpers, so callers need to pass only the navigation callbacks. The default record-reply actions
 * log an event and ask for permissions. Only when all are granted do they pause playback and open
 * the recording deck with the reply info. A video reply needs camera and microphone, an audio
 * reply only the microphone, and any denial shows the permissions banner instead.
 */
@Composable
fun VideoDetailsScreen(
    videoNavArgs: VideoNavArgs? = null,
    scope: LifecycleOwner = LocalLifecycleOwner.current,
    videoDetailsViewModel: VideoDetailsViewModel = mavericksViewModel(
        scope = scope,
        keyFactory = { "video-details-${videoNavArgs}.id" },
        argsFactory = { videoNavArgs },
    ),
    playerViewModel: PlayerViewModel = mavericksViewModel(
        scope = scope,
        keyFactory = { "player-${videoNavArgs}.id" },
        argsFactory = { videoNavArgs },
    ),
    reactionBarViewModel: ReactionsViewModel = mavericksViewModel(
        scope = scope,
        keyFactory = { "reaction-bar-${videoNavArgs}.id" },
        argsFactory = { videoNavArgs },
    ),
    analyticsLogger: AnalyticsLogger = LocalAnalyticsLogger.current,
    context: Context = LocalContext.current,
    permissionsRequester: PermissionRequester = rememberManifestPermissionsRequester(),
    pictureInPictureHelper: PictureInPictureController = rememberPictureInPictureHelper(),
    openUrl: (String) -> Unit,
    showNewCommentBottomSheet: (Int, (CommentInputResult) -> Unit) -> Unit,
    showReplyToCommentBottomSheet: (CommentThreadViewState, (CommentInputResult) -> Unit) -> Unit,
    copyToClipboard: (String, Int) -> Unit,
    showUrlShareSheet: (String) -> Unit,
    openPermissionSettings: () -> Unit,
    // Opens a chooser to send the report; false when no app can handle it.
    sendAbuseReport: (AbuseReport) -> Boolean = { report ->
        val title = when (report.type) {
            // The chooser title depends on whether the report is about content or about a user.
            ReportType.CONTENT -> context.resources.getString(R.string.report_content)
            ReportType.USER -> context.resources.getString(R.string.report_user)
        }
        try {
            // The email intent is wrapped in a chooser so the user picks the app that sends the
            // report.
            context.startActivity(Intent.createChooser(createEmailIntent(report, context.resources), title))
            true
        } catch (e: ActivityNotFoundException) {
            // When no app can take the intent, the exception is caught and false tells the caller
            // the report was not sent.
            false
        }
    },
    navigateToRecordingDeck: (RecordingSource, RecordingReplyInfo?) -> Unit,
    recordVideoReply: () -> Unit = {
        analyticsLogger.log(AnalyticsEvent("record_a_video_reply", "", Screen.VideoDetails))
        permissionsRequester.requestPermissions(
            permissions = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            onAllGranted = {
                playerViewModel.pauseIfPlaying()
                navigateToRecordingDeck(RecordingSource.CAMERA, videoDetailsViewModel.recordingReplyInfo())
            },
            onAnyPermissionDenied = videoDetailsViewModel::showPermissionsDeniedBanner,
        )
    },
    recordAudioReply: () -> Unit = {
        analyticsLogger.log(AnalyticsEvent("record_an_audio_reply", "", Screen.VideoDetails))
        permissionsRequester.requestPermissions(
            permissions = listOf(Manifest.permission.RECORD_AUDIO),
            onAllGranted = {
                playerViewModel.pauseIfPlaying()
                navigateToRecordingDeck(RecordingSource.AUDIO, videoDetailsViewModel.recordingReplyInfo())
            },
            onAnyPermissionDenied = videoDetailsViewModel::showPermissionsDeniedBanner,
        )
    },
    close: () -> Unit
) {
    // The whole state goes to the internal screen, plus three narrowed slices that each follow one
    // property.
    val viewState by videoDetailsViewModel.collectAsState()
    // This is the Mavericks async value; it is converted to the common Result type before the
    // internal screen switches on it.
    val videoDetailsAsync by videoDetailsViewModel.collectAsState(VideoDetailsState::videoDetailsViewState)
    val screenState by videoDetailsViewModel.collectAsState(VideoDetailsState::screenState)
    val closeUIState by videoDetailsViewModel.collectAsState(VideoDetailsState::closeUI)
    // The effect is keyed on the close flag, so it runs each time the flag changes, and it calls
    // close() only when the flag is true.
    LaunchedEffect(closeUIState) {
        if (closeUIState) {
            close()
        }
    }
    // The controller may be null, so the lambdas below use safe calls to hide the keyboard.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // Starts a new comment at the current playback time in whole seconds. For example, a position
    // of 83,450 ms gives 83, and a missing player gives 0. The keyboard is hidden and playback
    // paused first. Whether the video was playing is passed to the result handler together with
    // the same position.
    val addComment: () -> Unit = {
        val videoPosition = ((playerViewModel.exoPlayer?.currentPosition ?: 0L) / 1000).toInt()
        softwareKeyboardController?.hide()
        val wasPlaying = playerViewModel.pauseIfPlaying()
        analyticsLogger.log(AnalyticsEvent("new", "video_page", Screen.VideoDetails))
        showNewCommentBottomSheet(
            videoPosition,
            CommentInputResultHandler(wasPlaying, playerViewModel, videoDetailsViewModel, videoPosition, navigateToRecordingDeck)
        )
    }
    // Works like addComment but for a reply. No timestamp is taken, and the handler receives the
    // parent thread id instead of a position.
    val replyToComment: (String, CommentThreadViewState) -> Unit = { parentThreadId, commentViewState ->
        softwareKeyboardController?.hide()
        val wasPlaying = playerViewModel.pauseIfPlaying()
        analyticsLogger.log(AnalyticsEvent("reply", "video_page", Screen.VideoDetails))
        showReplyToCommentBottomSheet(
            commentViewState,
            CommentInputResultHandler2(wasPlaying, playerViewModel, videoDetailsViewModel, parentThreadId, navigateToRecordingDeck)
        )
    }

    // These screen helpers are used by the system-bar effect and the keepScreenOn action below.
    val screenUtils = rememberScreenUtils()

    // In fullscreen, back only leaves fullscreen and keeps the user on the screen. Outside
    // fullscreen, back pauses playback and then closes.
    val onBackTapped: () -> Unit = {
        if (screenState.fullscreenMode) {
            videoDetailsViewModel.setFullscreenMode(false)
        } else {
            playerViewModel.pauseIfPlaying()
            close()
        }
    }
    // Routes the system back gesture through the same path as the on-screen back action.
    BackHandler {
        onBackTapped()
    }

    // Hides the system bars while fullscreen and restores them when it ends. Because it is keyed
    // on the flag, it runs again on each change.
    LaunchedEffect(screenState.fullscreenMode) {
        if (screenState.fullscreenMode) screenUtils.hideSystemBars()
        else screenUtils.showSystemBars()
    }

    // Hands the derived lambdas and collected state to the internal screen.
    VideoDetailsScreenInternal(
        videoDetailsViewModel = videoDetailsViewModel,
        playerViewModel = playerViewModel,
        reactionBarViewModel = reactionBarViewModel,
        pictureInPictureHelper = pictureInPictureHelper,
        viewState = viewState,
        videoDetailsViewState = videoDetailsAsync.toCommonAsync(),
        openUrl = openUrl,
        replyToComment = replyToComment,
        addComment = addComment,
        recordVideoReply = recordVideoReply,
        recordAudioReply = recordAudioReply,
        goToVideoLocation = playerViewModel::seekAndPlayAtVideoPosition,
        keepScreenOn = { keepOn ->
            if (keepOn) screenUtils.keepScreenOn() else screenUtils.allowScreenOff()
        },
        offlineVideo = { offline ->
            if (offline) videoDetailsViewModel.makeOffline() else videoDetailsViewModel.removeOffline()
        },
        copyVideoLinkToClipboard = { videoLink ->
            copyToClipboard(videoLink, R.string.video_link_copied_to_clipboard)
        },
        showUrlShareSheet = showUrlShareSheet,
        addReaction = { alias, addToRecents ->
            videoDetailsViewModel.addReaction(alias, playerViewModel.exoPlayer?.currentPosition ?: 0L)
            if (addToRecents) {
                // The reaction is always stored with the player position in milliseconds, or 0
                // with no player. It is added to recents only when the caller asks.
                reactionBarViewModel.addRecentReaction(alias)
            }
        },
        deleteReaction = { videoDetailsViewModel.deleteReaction(it) },
        showToastMessage = { message ->
            Toast
                .makeText(context, message, Toast.LENGTH_SHORT)
                .apply {
                    // Anchors the toast to the bottom with an 88dp offset converted to pixels for
                    // this screen. At a density of 2.75 that offset is 242 px.
                    setGravity(
                        Gravity.BOTTOM,
                        0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            88f,
                            context.resources.displayMetrics
                        ).toInt()
                    )
                }
                .show()
        },
        markOverlayReactionAsShown = videoDetailsViewModel::markOverlayReactionAsShown,
        deleteVideo = videoDetailsViewModel::delete,
        exportVideo = {
            permissionsRequester.requestPermissions(
                permissions = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                onAllGranted = videoDetailsViewModel::export
            )
        },
        navigateBack = onBackTapped,
        openPermissionSettings = openPermissionSettings,
        sendAbuseReport = sendAbuseReport,
        close = close
    )
}

/**
 * Draws from the Result passed in and reads the editing, overlay, toast and password flags from
 * viewState. The effects in the success branch exist only while the video is loaded. Toasts,
 * overlays, picture-in-picture changes and orientation changes are therefore not acted on here
 * during loading or failure.
 */
@Composable
fun VideoDetailsScreenInternal(
    videoDetailsViewModel: VideoDetailsViewModel,
    playerViewModel: PlayerViewModel,
    reactionBarViewModel: ReactionsViewModel,
    pictureInPictureHelper: PictureInPictureController,
    viewState: VideoDetailsState,
    videoDetailsViewState: Result<VideoDetailsViewState>,
    openUrl: (String) -> Unit,
    replyToComment: (String, CommentThreadViewState) -> Unit,
    addComment: () -> Unit,
    recordVideoReply: () -> Unit,
    recordAudioReply: () -> Unit,
    goToVideoLocation: (Int) -> Unit,
    keepScreenOn: (Boolean) -> Unit,
    offlineVideo: (Boolean) -> Unit,
    copyVideoLinkToClipboard: (String) -> Unit,
    showUrlShareSheet: (String) -> Unit,
    addReaction: (String, Boolean) -> Unit,
    deleteReaction: (String) -> Unit,
    showToastMessage: (String) -> Unit,
    markOverlayReactionAsShown: () -> Unit,
    deleteVideo: () -> Unit,
    exportVideo: () -> Unit,
    navigateBack: () -> Unit,
    openPermissionSettings: () -> Unit,
    sendAbuseReport: (AbuseReport) -> Boolean,
    close: () -> Unit,
) {
    // Idle and Loading both draw nothing in this function.
    when (videoDetailsViewState) {
        Result.Idle -> {}
        Result.Loading -> {}
        is Result.Success -> {
            // Shows each toast message and then clears it in the view model. A later equal message
            // still shows again, because the key passes back through null after the clear.
            LaunchedEffect(viewState.toastMessage) {
                viewState.toastMessage?.let { message ->
                    showToastMessage(message)
                    videoDetailsViewModel.clearError()
                }
            }

            // A reaction overlay is reported as shown as soon as it becomes non-null.
            LaunchedEffect(viewState.reactionOverlay) {
                if (viewState.reactionOverlay != null) {
                    markOverlayReactionAsShown()
                }
            }
            // Copies the helper's picture-in-picture state into the view model each time that
            // state changes.
            val isInPictureByPicture by pictureInPictureHelper.getPictureInPictureState().collectAsState()
            LaunchedEffect(isInPictureByPicture) {
                videoDetailsViewModel.setPictureInPictureMode(isInPictureByPicture)
            }

            val configuration = LocalConfiguration.current
            val analyticsLogger = LocalAnalyticsLogger.current
            // Turning the device to landscape switches on fullscreen and logs it as a fullscreen
            // control tap. Returning to portrait does not switch fullscreen off here.
            LaunchedEffect(configuration.orientation) {
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    videoDetailsViewModel.setFullscreenMode(true)
                    analyticsLogger.log(PlayerControlTappedEvent("fullscreen"))
                }
            }

            VideoDetails(
                videoDetailsViewModel,
                playerViewModel,
                reactionBarViewModel,
                pictureInPictureHelper,
                videoDetailsViewState.value,
                openUrl,
                viewState.editingTitle,
                viewState.editingDescription,
                viewState.reactionOverlay,
                replyToComment,
                addComment,
                recordVideoReply,
                recordAudioReply,
                goToVideoLocation,
                keepScreenOn,
                offlineVideo,
                copyVideoLinkToClipboard,
                showUrlShareSheet,
                addReaction,
                deleteReaction,
                deleteVideo,
                exportVideo,
                navigateBack,
                openPermissionSettings,
                sendAbuseReport,
            )
        }
        is Result.Failure -> {
            // A VideoDetailsException leads to the password prompt. Any other failure shows the
            // generic error.
            if (videoDetailsViewState.error is VideoDetailsException) {
                // usingPassword selects the retry wording. On submit, the details view model's
                // state and job, then the player's job, are cleared before each one fetches again
                // with the password wrapped in MaskedPassword. Dismissing the dialog closes the
                // screen.
                PasswordInputDialog(
                    retry = viewState.usingPassword,
                    onPasswordEntered = { password ->
                        videoDetailsViewModel.clearState()
                        videoDetailsViewModel.clearJob()
                        videoDetailsViewModel.fetchData(MaskedPassword(password))
                        playerViewModel.clearJob()
                        playerViewModel.fetchData(MaskedPassword(password))
                    },
                    onDialogDismissed = close
                )
            } else {
                ErrorLoadingVideo()
            }
        }
        else -> { /* Do nothing */ }
    }
}

/**
 * Picks the title and message strings for either a first prompt or a retry, then delegates to the
 * shared dialog with the same callbacks.
 */
@Composable
fun PasswordInputDialog(
    retry: Boolean,
    onPasswordEntered: (String) -> Unit,
    onDialogDismissed: () -> Unit
) {
    @StringRes val titleRes = if (retry) {
        R.string.video_password_input_dialog_retry_title
    } else {
        R.string.video_password_input_dialog_title
    }

    @StringRes val contentRes = if (retry) {
        R.string.video_password_input_dialog_retry_content
    } else {
        R.string.video_password_input_dialog_content
    }

    // The call is fully qualified to reach the commonui dialog, because this function has the same
    // name.
    com.rennonix.commonui.PasswordInputDialog(
        title = titleRes,
        message = contentRes,
        onPasswordEntered = onPasswordEntered,
        onDialogDismissed = onDialogDismissed
    )
}
