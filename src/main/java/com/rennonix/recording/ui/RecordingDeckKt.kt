/*
 * Builds the recording screen from a Mavericks view model. RecordingDeck resolves that view model
 * and a file picker, and collects each view-state field it uses. It turns navigation flags into
 * the caller's callbacks and wraps view-model actions with analytics, screen-on and back-blocking
 * side effects. RecordingDeckContent lays out the body, puts optional tips above it and shows the
 * error, file-size, upload-confirmation and discard dialogs from state flags. RecordingDeckBody
 * splits the screen into a source section and a controls bar, and RecordingSourceSection picks the
 * camera, screen, audio or upload view from the selected mode, so state flows down as values and
 * user actions flow back up as lambdas.
 */
package com.rennonix.recording.ui

import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.zIndex
import android.content.res.Configuration
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.airbnb.mvrx.InternalMavericksApi
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.rennonix.android.R
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import com.rennonix.audio.ui.RecordingContent
import com.rennonix.camera.ui.CameraPreviewWithState
import com.rennonix.commonui.showModalAlert
import com.rennonix.commonui.LoomDarkTheme
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.ToggleBackCallback
import androidx.compose.runtime.currentComposer
import com.rennonix.fileuploading.ui.ActivityFilePickerLauncher
import com.rennonix.fileuploading.ui.FilePickerLauncher
import com.rennonix.fileuploading.ui.FileTooLargeDialog
import com.rennonix.fileuploading.ui.FileUploadConfirmationDialog
import com.rennonix.permissions.RuntimePermissionsController
import com.rennonix.permissions.rememberRecordingPermissionsHelper
import com.rennonix.recording.ui.internal.RealAudioRecordingBackgroundProvider
import analytics.LocalAnalyticsLogger
import coil.compose.LocalImageLoader

/**
 * The Compose UI for camera, screen and audio recording and for picking a file to upload.
 */
@OptIn(InternalMavericksApi::class)
@Composable
fun RecordingDeck(
  modifier: Modifier,
  scope: LifecycleOwner = LocalLifecycleOwner.current,
  navArgs: RecordingDeckNavArgs,
  viewModel: RecordingDeckViewModel = run {
    // The factory always returns navArgs, so both branches below hand the same navigation
    // arguments to the view model as its Mavericks arguments.
    val argsFactory: () -> Any? = { navArgs }
    val context = LocalContext.current
    // Walks the context chain: it starts at the local context, steps to baseContext while the
    // current one is a ContextWrapper, and stops at the first ComponentActivity. If the chain ends
    // without one, checkNotNull throws IllegalStateException with the message below.
    val activity = checkNotNull(
      generateSequence(context) { (it as? ContextWrapper)?.baseContext }
        .filterIsInstance<ComponentActivity>()
        .firstOrNull(),
    ) {
      "Composable is not hosted in a ComponentActivity!"
    }
    // When the owner is a back stack entry, the view model context is built by hand so that the
    // entry is both the view model store and the saved-state source, scoping the view model to
    // that destination.
    if (scope is NavBackStackEntry) {
      // Navigation destinations take their arguments and saved state from the back stack entry.
      val viewModelStoreOwner: ViewModelStoreOwner = scope
      val viewModelClass = RecordingDeckViewModel::class
      val savedStateRegistry = scope.savedStateRegistry
      // Keyed on the entry, activity, store and registry, so the context is rebuilt only when one
      // of them changes, not on every recomposition.
      val viewModelContext = remember(scope, activity, viewModelStoreOwner, savedStateRegistry) {
        ActivityViewModelContext(
          activity,
          argsFactory() ?: scope.arguments,
          viewModelStoreOwner,
          scope.savedStateRegistry,
        )
      }
      // The class name serves as the lookup key, so recompositions with the same context get the
      // view model already held for this entry rather than a new one.
      remember(viewModelClass, viewModelContext) {
        MavericksViewModelProvider.get(
          viewModelClass.java,
          RecordingViewState::class.java,
          viewModelContext,
          viewModelClass.java.name,
        )
      }
    } else {
      // Any other lifecycle owner goes through the standard Mavericks helper, which scopes the
      // view model to that owner.
      mavericksViewModel<RecordingDeckViewModel, RecordingViewState>(
        scope = scope,
        argsFactory = argsFactory,
      )
    }
  },
  recordingPermissionsHelper: RuntimePermissionsController = rememberRecordingPermissionsHelper(),
  mediaPickerHelper: FilePickerLauncher = run {
    // Throws IllegalStateException with the message below when no registry owner is provided,
    // instead of failing later inside the picker.
    val registryOwner = checkNotNull(LocalActivityResultRegistryOwner.current) {
      "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
    }
    val activityResultRegistry = registryOwner.activityResultRegistry
    // Remembered without keys, so the launcher stays bound to the registry seen on first
    // composition.
    remember { ActivityFilePickerLauncher(activityResultRegistry) }
  },
  onClose: () -> Unit,
  navigateToMyLooms: () -> Unit,
  navigateToPostRecordScreen: (recordingMetadataId: String) -> Unit,
  showRecordingSettings: () -> Unit,
) {
  val analyticsLogger = LocalAnalyticsLogger.current
  val context = LocalContext.current
  val lifecycleOwner = LocalLifecycleOwner.current
  val imageLoader = LocalImageLoader.current
  // Fails fast with IllegalStateException when no back-press dispatcher owner is provided.
  val onBackPressedDispatcher =
    checkNotNull(LocalOnBackPressedDispatcherOwner.current).onBackPressedDispatcher
  // Enabled while a recording runs so that the back button does not leave the deck.
  val backPressDisabler = remember { ToggleBackCallback() }
  // Keyed on the dispatcher: the callback is added when the effect starts and removed on dispose,
  // so a new dispatcher gets a fresh registration and the old one drops it.
  DisposableEffect(onBackPressedDispatcher) {
    onBackPressedDispatcher.addCallback(backPressDisabler)
    onDispose { backPressDisabler.remove() }
  }
  // screenUtils is used below only through keepScreenOn and allowScreenOff, which track whether a
  // recording is being started or stopped.
  val screenUtils = androidx.activity.c0_2.N(currentComposer)
  val audioBackgroundProvider =
    remember {
      // Remembered without keys, so the provider keeps the lifecycle owner, context and image
      // loader from first composition.
      RealAudioRecordingBackgroundProvider(lifecycleOwner, context, imageLoader)
    }
  // Runs once each time this composable enters composition, handing the provider to the view model
  // before any audio recording is started from this screen.
  LaunchedEffect(Unit) {
    viewModel.setAudioRecordingBackgroundProvider(audioBackgroundProvider)
  }
  LoomDarkTheme {
    // Each field is collected separately and passed down as a plain value. The exception is
    // lensFacing, which stays a State so that readers always see its current value.
    val avatarUrl by viewModel.collectAsState(RecordingViewState::avatarUrl)
    val showUseCaseTips by viewModel.collectAsState(RecordingViewState::showRecordingUseCaseTips)
    val lensFacingState = viewModel.collectAsState(RecordingViewState::lensFacing)
    val countdownSecondsLeft by viewModel.collectAsState(RecordingViewState::countdownSecondsLeft)
    val isPaused by viewModel.collectAsState(RecordingViewState::isPaused)
    val isRecordingInProgress by viewModel.collectAsState(RecordingViewState::isRecording)
    val withCamera by viewModel.collectAsState(RecordingViewState::withCamera)
    val withMicrophone by viewModel.collectAsState(RecordingViewState::withMicrophone)
    val hideRecordingControls by viewModel.collectAsState(RecordingViewState::hideRecordingControls)
    val recordingTypeSelectorVisibility by
      viewModel.collectAsState(RecordingViewState::recordingTypeSelectorVisibility)
    val selectedScreen by viewModel.collectAsState(RecordingViewState::selectedScreen)
    val showCommitReplySelector by viewModel.collectAsState(RecordingViewState::showCommitReplySelector)
    val shouldNavigateToPostRecord by viewModel.collectAsState(RecordingViewState::navigateToPostRecordScreen)
    val shouldClose by viewModel.collectAsState(RecordingViewState::navigateBack)
    val shouldNavigateToMyLooms by viewModel.collectAsState(RecordingViewState::navigateToMyLooms)
    val showRecordingError by viewModel.collectAsState(RecordingViewState::showRecordingError)
    val showFileTooLargeError by viewModel.collectAsState(RecordingViewState::showFileTooLargeError)
    val showFileUploadConfirmation by viewModel.collectAsState(RecordingViewState::showFileUploadConfirmationDialog)
    val fileSize by viewModel.collectAsState(RecordingViewState::fileSizeInBytes)
    val fileName by viewModel.collectAsState(RecordingViewState::filename)
    val showDiscardRecordingConfirmationDialog by
      viewModel.collectAsState(RecordingViewState::showDiscardRecordingConfirmationDialog)
    val recordingMetadataId by viewModel.collectAsState(RecordingViewState::recordingSessionId)
    val canUpload by viewModel.collectAsState(RecordingViewState::canUpload)

    // Each navigation effect is keyed on its flag and fires only when the flag changes to true. A
    // flag that stays true does not call the callback again.
    LaunchedEffect(shouldClose) {
      if (shouldClose) onClose()
    }
    LaunchedEffect(shouldNavigateToMyLooms) {
      if (shouldNavigateToMyLooms) navigateToMyLooms()
    }
    // The id is read when the flag changes. If it is still null at that moment, nothing happens,
    // and a later id alone does not rerun the effect, because the flag is the only key.
    LaunchedEffect(shouldNavigateToPostRecord) {
      val metadataId = recordingMetadataId
      if (shouldNavigateToPostRecord && metadataId != null) navigateToPostRecordScreen(metadataId)
    }
    // Reruns whenever the avatar URL changes, including to null, so the audio background follows
    // the user's current avatar.
    LaunchedEffect(avatarUrl) {
      audioBackgroundProvider.updateUserAvatarFromUrl(avatarUrl)
    }
    // Remembered per State object, and lensFacingState.value is read inside the lambda, so each
    // logged tap carries the lens facing at tap time rather than at remember time.
    val logTap: (RecordingAnalyticsEvent.EventItem) -> Unit =
      remember(lensFacingState) {
        { item ->
          analyticsLogger.log(
            RecordingAnalyticsEvent(item, RecordingAnalyticsEvent.EventAction.Tapped, lensFacingState.value),
          )
        }
      }
    RecordingDeckContent(
      modifier,
      viewModel,
      avatarUrl,
      showUseCaseTips,
      lensFacingState,
      countdownSecondsLeft,
      isPaused,
      isRecordingInProgress,
      withCamera,
      withMicrophone,
      hideRecordingControls,
      canUpload,
      onClose,
      showRecordingSettings,
      {
        // The lambda is rebuilt on each recomposition, so isRecordingInProgress is the latest
        // collected value. The event is Stop while recording and Start otherwise.
        logTap(
          if (isRecordingInProgress) RecordingAnalyticsEvent.EventItem.CameraRecordStop
          else RecordingAnalyticsEvent.EventItem.CameraRecordStart,
        )
        // Example: with no recording running, startRecording is true, so the screen is kept on and
        // back presses are blocked before the view model starts recording. The next tap reverses
        // both steps.
        val startRecording = !isRecordingInProgress
        if (startRecording) screenUtils.keepScreenOn() else screenUtils.allowScreenOff()
        backPressDisabler.isEnabled = startRecording
        viewModel.toggleCameraRecording()
      },
      {
        logTap(
          if (isRecordingInProgress) RecordingAnalyticsEvent.EventItem.AudioRecordStop
          else RecordingAnalyticsEvent.EventItem.AudioRecordStart,
        )
        val startRecording = !isRecordingInProgress
        if (startRecording) screenUtils.keepScreenOn() else screenUtils.allowScreenOff()
        backPressDisabler.isEnabled = startRecording
        viewModel.toggleAudioRecording()
      },
      { cameraEnabled, microphoneEnabled, onRecordingStarted ->
        if (!isRecordingInProgress) {
          // Taps while a recording is already running do nothing. Otherwise a screen event is
          // logged and the permission flow starts.
          analyticsLogger.log(ScreenAnalyticsEvent("screen", 0))
          // The screen capture token arrives through the listener, which starts the recording.
          recordingPermissionsHelper.setCallbacks(
            ScreenCapturePermissionListener(
              context,
              analyticsLogger,
              MediaProjectionResultHandler(viewModel, cameraEnabled, microphoneEnabled, onRecordingStarted),
              onPermissionsDenied = {},
            ),
          )
          // The callbacks are set before the request, so the listener built with this tap's camera
          // and microphone choices is in place when the results arrive.
          recordingPermissionsHelper.requestAllPermissions()
        }
      },
      viewModel::stopScreenRecording,
      viewModel::pauseRecording,
      viewModel::resumeRecording,
      {
        logTap(RecordingAnalyticsEvent.EventItem.DiscardRecording)
        // Discard and restart both release the screen-on hold and stop blocking back presses
        // before the view model acts, because no recording continues after either one.
        screenUtils.allowScreenOff()
        backPressDisabler.isEnabled = false
        viewModel.discardRecording()
      },
      {
        logTap(RecordingAnalyticsEvent.EventItem.DiscardAndRestartRecording)
        screenUtils.allowScreenOff()
        backPressDisabler.isEnabled = false
        viewModel.restartRecording()
      },
      viewModel::discardReply,
      viewModel::commitReply,
      {
        // The picker is launched with a reference that wraps the view model, which is how the
        // chosen file reaches the view-model state.
        mediaPickerHelper.launch(UploadFileReference(viewModel))
      },
      recordingTypeSelectorVisibility,
      selectedScreen,
      showCommitReplySelector,
      showRecordingError,
      showFileTooLargeError,
      showFileUploadConfirmation,
      fileSize,
      fileName,
      showDiscardRecordingConfirmationDialog,
      logTap,
    )
  }
}

/**
 * Passes the source content to RecordingDeckSection, and that section supplies the modifier for
 * the controls bar. Mode selection and lens switching go straight to the view model, while every
 * other action comes from the caller.
 */
@Composable
private fun RecordingDeckBody(
  modifier: Modifier = Modifier,
  recordingDeckViewModel: RecordingDeckViewModel,
  isLandscape: Boolean,
  avatarUrl: String?,
  lensFacingState: State<Int>,
  countdownSecondsLeft: Int?,
  isPaused: Boolean,
  isRecordingInProgress: Boolean,
  withCamera: Boolean,
  withMicrophone: Boolean,
  hideRecordingControls: Boolean,
  canUpload: Boolean,
  onCloseTapped: () -> Unit,
  showRecordingSettings: () -> Unit,
  toggleCameraRecording: () -> Unit,
  toggleAudioRecording: () -> Unit,
  startScreenRecording: (Boolean, Boolean, () -> Unit) -> Unit,
  stopScreenRecording: () -> Unit,
  pauseRecording: () -> Unit,
  resumeRecording: () -> Unit,
  discardRecordingReply: () -> Unit,
  commitRecordingReply: () -> Unit,
  launchVideoPicker: () -> Unit,
  recordingTypeSelectorVisibility: RecordingTypeSelectorVisibility,
  selectedScreen: RecordingMode,
  showCommitReplySelector: Boolean,
  showDiscardRecordingConfirmationDialog: () -> Unit,
  logTap: (RecordingAnalyticsEvent.EventItem) -> Unit,
) {
  RecordingDeckSection(
    modifier,
    {
      RecordingSourceSection(
        viewModel = recordingDeckViewModel,
        isLandscape = isLandscape,
        avatarUrl = avatarUrl,
        withCamera = withCamera,
        withMicrophone = withMicrophone,
        lensFacingState = lensFacingState,
        countdownSecondsLeft = countdownSecondsLeft,
        isPaused = isPaused,
        isRecordingInProgress = isRecordingInProgress,
        hideRecordingControls = hideRecordingControls,
        onCloseTapped = onCloseTapped,
        showRecordingSettings = showRecordingSettings,
        toggleCameraRecording = toggleCameraRecording,
        selectedScreen = selectedScreen,
        toggleAudioRecording = toggleAudioRecording,
        startScreenRecording = startScreenRecording,
        stopScreenRecording = stopScreenRecording,
        launchVideoPicker = launchVideoPicker,
      )
    },
  ) { controlsModifier ->
    RecordingControlsBar(
      controlsModifier,
      recordingTypeSelectorVisibility,
      isRecordingInProgress,
      isPaused,
      selectedScreen,
      showCommitReplySelector,
      canUpload,
      recordingDeckViewModel::setSelectedScreen,
      discardRecordingReply,
      commitRecordingReply,
      pauseRecording,
      resumeRecording,
      recordingDeckViewModel::switchCameraLens,
      {
        // Discarding from the bar pauses first and then asks for confirmation. The dialog's
        // dismiss and keep actions in RecordingDeckContent resume the recording to match.
        pauseRecording()
        showDiscardRecordingConfirmationDialog()
      },
      logTap,
    )
  }
}

/**
 * Draws the body with optional use-case tips stacked above it, then shows dialogs driven by state
 * flags. Each dialog's actions tell the view model it was seen or hidden, so the flag that shows
 * it can be cleared.
 */
@Composable
internal fun RecordingDeckContent(
  modifier: Modifier,
  viewModel: RecordingDeckViewModel,
  avatarUrl: String?,
  showUseCaseTips: Boolean,
  lensFacingState: State<Int>,
  countdownSecondsLeft: Int?,
  isPaused: Boolean,
  isRecordingInProgress: Boolean,
  withCamera: Boolean,
  withMicrophone: Boolean,
  hideRecordingControls: Boolean,
  canUpload: Boolean,
  onCloseTapped: () -> Unit,
  showRecordingSettings: () -> Unit,
  toggleCameraRecording: () -> Unit,
  toggleAudioRecording: () -> Unit,
  startScreenRecording: (Boolean, Boolean, () -> Unit) -> Unit,
  stopScreenRecording: () -> Unit,
  pauseRecording: () -> Unit,
  resumeRecording: () -> Unit,
  discardRecording: () -> Unit,
  restartRecording: () -> Unit,
  discardRecordingReply: () -> Unit,
  commitRecordingReply: () -> Unit,
  launchVideoPicker: () -> Unit,
  recordingTypeSelectorVisibility: RecordingTypeSelectorVisibility,
  selectedScreen: RecordingMode,
  showCommitReplySelector: Boolean,
  showRecordingError: Boolean,
  showFileTooLargeError: Boolean,
  showFileUploadConfirmation: Boolean,
  fileSize: Long?,
  fileName: String?,
  showDiscardRecordingConfirmationDialog: Boolean,
  logTap: (RecordingAnalyticsEvent.EventItem) -> Unit,
) {
  // Keyed on the selected mode: switching to UPLOAD, or starting in it, opens the picker once.
  // Staying in UPLOAD does not reopen it on recomposition.
  LaunchedEffect(selectedScreen) {
    if (selectedScreen == RecordingMode.UPLOAD) launchVideoPicker()
  }
  Box(modifier) {
    if (showUseCaseTips) {
      // zIndex 1 draws the tips above the body, which has the default zIndex of 0 inside the same
      // Box.
      UseCaseTips(hide = viewModel::hideUseCaseTips, modifier = Modifier.fillMaxSize().zIndex(1f))
    }
    // isLandscape is read from the current configuration, so rotating the device recomposes the
    // body with the new layout flag.
    RecordingDeckBody(
      Modifier.fillMaxSize(),
      viewModel,
      LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE,
      avatarUrl,
      lensFacingState,
      countdownSecondsLeft,
      isPaused,
      isRecordingInProgress,
      withCamera,
      withMicrophone,
      hideRecordingControls,
      canUpload,
      onCloseTapped,
      showRecordingSettings,
      toggleCameraRecording,
      toggleAudioRecording,
      startScreenRecording,
      stopScreenRecording,
      pauseRecording,
      resumeRecording,
      discardRecordingReply,
      commitRecordingReply,
      launchVideoPicker,
      recordingTypeSelectorVisibility,
      selectedScreen,
      showCommitReplySelector,
      viewModel::showDiscardRecordingConfirmationDialog,
      logTap,
    )
  }
  // Dismissing the alert marks the error as seen, which is what the view model uses to clear
  // showRecordingError.
  if (showRecordingError) {
    showModalAlert(
      R.string.loom_recording_failed,
      R.string.loom_recording_failed_message,
      onDismiss = viewModel::markRecordingErrorAsSeen,
    )
  }
  if (showFileTooLargeError) {
    // fileSize may be null here, because it is passed through unchanged from view state.
    FileTooLargeDialog(
      fileSize,
      4L,
      {
        // Picking again first marks the error as seen, so the dialog closes before the picker
        // opens.
        viewModel.markFileTooLargeErrorAsSeen()
        launchVideoPicker()
      },
      viewModel::markFileTooLargeErrorAsSeen,
    )
  }
  if (showFileUploadConfirmation) {
    // Confirming starts the upload. The second action clears the dialog and reopens the picker so
    // another file can be chosen, and the third only clears the dialog.
    FileUploadConfirmationDialog(
      fileName,
      fileSize,
      viewModel::startFileUpload,
      {
        viewModel.markFileUploadConfirmationDialogAsSeen()
        launchVideoPicker()
      },
      viewModel::markFileUploadConfirmationDialogAsSeen,
    )
  }
  if (showDiscardRecordingConfirmationDialog) {
    // Dismissing by tapping outside or pressing back behaves like the keep action: the dialog is
    // hidden and the recording paused by the bar resumes.
    Dialog(
      onDismissRequest = {
        viewModel.hideDiscardRecordingConfirmationDialog()
        resumeRecording()
      },
    ) {
      Surface(shape = RoundedCornerShape(16.dp)) {
        // Each of the three actions hides the dialog before it resumes, restarts or discards, so
        // the dialog flag is cleared whichever way the recording ends up.
        DiscardRecordingDialogContent(
          {
            viewModel.hideDiscardRecordingConfirmationDialog()
            resumeRecording()
          },
          {
            viewModel.hideDiscardRecordingConfirmationDialog()
            restartRecording()
          },
          {
            viewModel.hideDiscardRecordingConfirmationDialog()
            discardRecording()
          },
        )()
      }
    }
  }
}

/**
 * Shows the content for the selected mode inside a clipped box. Camera and audio each get a
 * RecordingBar unless controls are hidden, screen mode shows its own controls, and upload shows
 * the picker prompt.
 */
@Composable
internal fun RecordingSourceSection(
  modifier: Modifier = Modifier,
  viewModel: RecordingDeckViewModel,
  isLandscape: Boolean,
  avatarUrl: String?,
  withCamera: Boolean,
  withMicrophone: Boolean,
  lensFacingState: State<Int>,
  countdownSecondsLeft: Int?,
  isPaused: Boolean,
  isRecordingInProgress: Boolean,
  hideRecordingControls: Boolean,
  onCloseTapped: () -> Unit,
  showRecordingSettings: () -> Unit,
  toggleCameraRecording: () -> Unit,
  selectedScreen: RecordingMode,
  toggleAudioRecording: () -> Unit,
  startScreenRecording: (Boolean, Boolean, () -> Unit) -> Unit,
  stopScreenRecording: () -> Unit,
  launchVideoPicker: () -> Unit,
) {
  // RoundedCornerShape(40) takes a percentage, so each corner radius is 40 percent of the box's
  // shorter side.
  Box(modifier.clip(RoundedCornerShape(40))) {
    when (selectedScreen) {
      // The preview gets the lens state and view-model callbacks for display metrics, rotation and
      // preview connection, so it can rebuild when the lens changes.
      RecordingMode.CAMERA -> {
        CameraPreviewWithState(
          lensFacingState,
          viewModel::getDisplayMetrics,
          viewModel::getCameraRotation,
          viewModel::connectCameraPreview,
        )
        if (!hideRecordingControls) {
          // Camera and audio bars differ only in their toggle callback and the final flag, which
          // is false here and true for audio.
          RecordingBar(
            countdownSecondsLeft,
            isPaused,
            isRecordingInProgress,
            onCloseTapped,
            showRecordingSettings,
            toggleCameraRecording,
            false,
          )
        }
      }
      RecordingMode.SCREEN -> {
        // Screen mode does not check hideRecordingControls. Its camera-bubble and microphone
        // toggles go straight to the view model, and the choices return through
        // startScreenRecording.
        RecordingControls(
          isRecordingInProgress,
          isLandscape,
          withCamera,
          withMicrophone,
          onCloseTapped = onCloseTapped,
          onShowRecordingSettingsTapped = showRecordingSettings,
          onCameraBubbleSettingTapped = { viewModel.toggleScreenRecordingCamera() },
          onMicrophoneSettingTapped = { viewModel.toggleScreenRecordingMicrophone() },
          startScreenRecording = startScreenRecording,
          stopScreenRecording = stopScreenRecording,
        )
      }
      RecordingMode.AUDIO -> {
        // Audio mode shows the avatar-based recording content, with the same bar as camera mode
        // but wired to toggleAudioRecording.
        RecordingContent(isRecordingInProgress, isLandscape, avatarUrl)
        if (!hideRecordingControls) {
          RecordingBar(
            countdownSecondsLeft,
            isPaused,
            isRecordingInProgress,
            onCloseTapped,
            showRecordingSettings,
            toggleAudioRecording,
            true,
          )
        }
      }
      RecordingMode.UPLOAD -> {
        // The upload prompt is wrapped in LoomTheme, so it uses that theme instead of the dark
        // theme around the rest of the deck. Any other mode draws nothing inside the box.
        LoomTheme {
          VideoPickerContent(launchVideoPicker, onCloseTapped)
        }
      }
      else -> {}
    }
  }
}
