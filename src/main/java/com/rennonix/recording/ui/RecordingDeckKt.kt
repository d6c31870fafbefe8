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
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.rennonix.android.R
import com.rennonix.app.ui.findComponentActivity
import com.rennonix.audio.ui.AudioRecordingPreview
import com.rennonix.camera.ui.CameraPreview
import com.rennonix.commonui.ErrorAlertDialog
import com.rennonix.commonui.LoomDarkTheme
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.ToggleBackCallback
import com.rennonix.commonui.isLandscape
import com.rennonix.commonui.rememberWindowController
import com.rennonix.fileuploading.ui.ActivityFilePickerLauncher
import com.rennonix.fileuploading.ui.FilePickerLauncher
import com.rennonix.fileuploading.ui.FileTooLargeDialog
import com.rennonix.fileuploading.ui.FileUploadConfirmationDialog
import com.rennonix.permissions.RuntimePermissionsController
import com.rennonix.permissions.rememberRecordingPermissionsHelper
import com.rennonix.recording.ui.internal.RealAudioRecordingBackgroundProvider
import compositionlocals.LocalAnalyticsLogger
import compositionlocals.LocalImageLoader

/**
 * The Compose UI for camera, screen and audio recording and for picking a file to upload.
 */
@Composable
fun RecordingDeck(
  modifier: Modifier,
  scope: LifecycleOwner = LocalLifecycleOwner.current,
  navArgs: RecordingDeckNavArgs,
  viewModel: RecordingDeckViewModel = run {
    val argsFactory: () -> Any? = { navArgs }
    val activity = checkNotNull(findComponentActivity(LocalContext.current)) {
      "Composable is not hosted in a ComponentActivity!"
    }
    // On a navigation destination the view model lives in the back stack entry's store and saved
    // state, so it is cleared when that entry is popped, not when the activity ends.
    if (scope is NavBackStackEntry) {
      // Navigation destinations take their arguments and saved state from the back stack entry.
      val viewModelStoreOwner: ViewModelStoreOwner = scope
      val viewModelClass = RecordingDeckViewModel::class
      val savedStateRegistry = scope.savedStateRegistry
      // A new context is built only when the entry, activity, store owner or registry changes.
      val viewModelContext = remember(scope, activity, viewModelStoreOwner, savedStateRegistry) {
        ActivityViewModelContext(
          activity,
          argsFactory() ?: scope.arguments,
          viewModelStoreOwner,
          scope.savedStateRegistry,
        )
      }
      remember(viewModelClass, viewModelContext) {
        // Keyed by the class name, so every call against the same store owner returns the same
        // instance.
        MavericksViewModelProvider.get(
          viewModelClass.java,
          RecordingViewState::class.java,
          viewModelContext,
          viewModelClass.java.name,
        )
      }
    } else {
      // Any other lifecycle owner goes through the standard Mavericks lookup, with navArgs as the
      // arguments.
      mavericksViewModel<RecordingDeckViewModel, RecordingViewState>(
        scope = scope,
        argsFactory = argsFactory,
      )
    }
  },
  recordingPermissionsHelper: RuntimePermissionsController = rememberRecordingPermissionsHelper(),
  mediaPickerHelper: FilePickerLauncher = run {
    // Throws IllegalStateException when no registry owner is provided.
    val registryOwner = checkNotNull(LocalActivityResultRegistryOwner.current) {
      "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
    }
    val activityResultRegistry = registryOwner.activityResultRegistry
    // No keys, so the launcher keeps the first registry even if the owner later changes.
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
  // Throws if no back-press dispatcher owner is provided.
  val onBackPressedDispatcher =
    checkNotNull(LocalOnBackPressedDispatcherOwner.current).onBackPressedDispatcher
  // Enabled while a recording runs so that the back button does not leave the deck.
  val backPressDisabler = remember { ToggleBackCallback() }
  // Re-registered when the dispatcher changes. Removed on dispose so the callback never outlives
  // the deck.
  DisposableEffect(onBackPressedDispatcher) {
    onBackPressedDispatcher.addCallback(backPressDisabler)
    onDispose { backPressDisabler.remove() }
  }
  val screenUtils = rememberWindowController()
  // No keys, so the provider keeps the first lifecycle owner, context and image loader for as long
  // as this composition lives.
  val audioBackgroundProvider =
    remember {
      RealAudioRecordingBackgroundProvider(lifecycleOwner, context, imageLoader)
    }
  // Runs once on entering composition. The provider is not re-set on recomposition.
  LaunchedEffect(Unit) {
    viewModel.setAudioRecordingBackgroundProvider(audioBackgroundProvider)
  }
  LoomDarkTheme {
    val avatarUrl by viewModel.collectAsState(RecordingViewState::avatarUrl)
    val showUseCaseTips by viewModel.collectAsState(RecordingViewState::showUseCaseTips)
    // Kept as a State rather than delegated, so readers such as logTap see the current lens
    // without this level recomposing.
    val lensFacingState = viewModel.collectAsState(RecordingViewState::lensFacing)
    val countdownSecondsLeft by viewModel.collectAsState(RecordingViewState::countdownSecondsLeft)
    val isPaused by viewModel.collectAsState(RecordingViewState::isPaused)
    val isRecordingInProgress by viewModel.collectAsState(RecordingViewState::isRecordingInProgress)
    val withCamera by viewModel.collectAsState(RecordingViewState::withCamera)
    val withMicrophone by viewModel.collectAsState(RecordingViewState::withMicrophone)
    val hideRecordingControls by viewModel.collectAsState(RecordingViewState::hideRecordingControls)
    val recordingTypeSelectorVisibility by
      viewModel.collectAsState(RecordingViewState::recordingTypeSelectorVisibility)
    val selectedScreen by viewModel.collectAsState(RecordingViewState::selectedScreen)
    val showCommitReplySelector by viewModel.collectAsState(RecordingViewState::showCommitReplySelector)
    val shouldNavigateToPostRecord by viewModel.collectAsState(RecordingViewState::shouldNavigateToPostRecord)
    val shouldClose by viewModel.collectAsState(RecordingViewState::shouldClose)
    val shouldNavigateToMyLooms by viewModel.collectAsState(RecordingViewState::shouldNavigateToMyLooms)
    val showRecordingError by viewModel.collectAsState(RecordingViewState::showRecordingError)
    val showFileTooLargeError by viewModel.collectAsState(RecordingViewState::showFileTooLargeError)
    val showFileUploadConfirmation by viewModel.collectAsState(RecordingViewState::showFileUploadConfirmation)
    val fileSize by viewModel.collectAsState(RecordingViewState::fileSize)
    val fileName by viewModel.collectAsState(RecordingViewState::fileName)
    val showDiscardRecordingConfirmationDialog by
      viewModel.collectAsState(RecordingViewState::showDiscardRecordingConfirmationDialog)
    val recordingMetadataId by viewModel.collectAsState(RecordingViewState::recordingMetadataId)
    val canUpload by viewModel.collectAsState(RecordingViewState::canUpload)

    // Runs only when the flag changes, so a flag that stays true closes the deck once.
    LaunchedEffect(shouldClose) {
      if (shouldClose) onClose()
    }
    LaunchedEffect(shouldNavigateToMyLooms) {
      if (shouldNavigateToMyLooms) navigateToMyLooms()
    }
    // Keyed only on the flag. If the metadata id is still null when the flag turns true, nothing
    // navigates until the flag changes again.
    LaunchedEffect(shouldNavigateToPostRecord) {
      val metadataId = recordingMetadataId
      if (shouldNavigateToPostRecord && metadataId != null) navigateToPostRecordScreen(metadataId)
    }
    LaunchedEffect(avatarUrl) {
      audioBackgroundProvider.setAvatarUrl(avatarUrl)
    }
    // Reads the lens at tap time, so the logged lens matches the tap even though the lambda is
    // remembered.
    val logTap: (RecordingTapEvent.Button) -> Unit =
      remember(lensFacingState) {
        { button -> analyticsLogger.log(RecordingTapEvent(button, lensFacingState.value)) }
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
        logTap(RecordingTapEvent.Button.CAMERA_RECORD)
        // Captured before the toggle, so true means this tap starts a recording. Keep-screen-on
        // and the back block are switched to the new state before the view model flips it.
        val startRecording = !isRecordingInProgress
        screenUtils.setKeepScreenOn(startRecording)
        backPressDisabler.isEnabled = startRecording
        viewModel.toggleCameraRecording()
      },
      {
        logTap(RecordingTapEvent.Button.AUDIO_RECORD)
        val startRecording = !isRecordingInProgress
        screenUtils.setKeepScreenOn(startRecording)
        backPressDisabler.isEnabled = startRecording
        viewModel.toggleAudioRecording()
      },
      { cameraEnabled, microphoneEnabled, onRecordingStarted ->
        if (!isRecordingInProgress) {
          analyticsLogger.logScreenRecordingStarted(cameraEnabled, microphoneEnabled)
          recordingPermissionsHelper.requestScreenRecordingPermissions(
            context,
            cameraEnabled,
            microphoneEnabled,
          ) {
            viewModel.startScreenRecording(cameraEnabled, microphoneEnabled)
            onRecordingStarted()
          }
        }
      },
      viewModel::stopScreenRecording,
      viewModel::pauseRecording,
      viewModel::resumeRecording,
      {
        logTap(RecordingTapEvent.Button.DISCARD_RECORDING)
        viewModel.discardRecording()
      },
      {
        logTap(RecordingTapEvent.Button.RESTART_RECORDING)
        // A restart leaves no recording running, so keep-screen-on and the back block are cleared
        // explicitly.
        screenUtils.setKeepScreenOn(false)
        backPressDisabler.isEnabled = false
        viewModel.restartRecording()
      },
      viewModel::discardReply,
      viewModel::commitReply,
      {
        // The picked uri goes to the view model, which decides between the too-large error and the
        // upload confirmation.
        mediaPickerHelper.launchVideoPicker { uri -> viewModel.onVideoPicked(uri) }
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
 * Splits the deck into the preview for the selected source and the controls. The layout supplies
 * the controls' modifier.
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
  logTap: (RecordingTapEvent.Button) -> Unit,
) {
  RecordingDeckLayout(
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
    RecordingControls(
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
        // Pauses first so the recording does not keep running behind the dialog. Both the first
        // and the fourth dialog callbacks resume it.
        pauseRecording()
        showDiscardRecordingConfirmationDialog()
      },
      logTap,
    )
  }
}

/**
 * Hosts the body, the tips overlay and the dialogs. Each dialog shows only while its state flag is
 * true.
 */
@Composable
private fun RecordingDeckContent(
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
  logTap: (RecordingTapEvent.Button) -> Unit,
) {
  // Opens the picker each time the selection changes to UPLOAD, including on first composition.
  // Staying on UPLOAD does not open it again.
  LaunchedEffect(selectedScreen) {
    if (selectedScreen == RecordingMode.UPLOAD) launchVideoPicker()
  }
  Box(modifier) {
    // Drawn at zIndex 1 so the tips sit above the body even though the body is declared later.
    if (showUseCaseTips) {
      UseCaseTips(Modifier.fillMaxSize().zIndex(1f), viewModel::hideUseCaseTips)
    }
    RecordingDeckBody(
      Modifier.fillMaxSize(),
      viewModel,
      isLandscape(),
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
  // Dialogs sit outside the Box, so they do not depend on its size or clip.
  if (showRecordingError) {
    ErrorAlertDialog(
      R.string.loom_recording_failed,
      R.string.loom_recording_failed_message,
      onDismiss = viewModel::markRecordingErrorAsSeen,
    )
  }
  if (showFileTooLargeError) {
    FileTooLargeDialog(
      fileSize,
      4L,
      {
        // Clears the flag before relaunching the picker, so the dialog does not stay over the
        // picker.
        viewModel.markFileTooLargeErrorAsSeen()
        launchVideoPicker()
      },
      viewModel::markFileTooLargeErrorAsSeen,
    )
  }
  if (showFileUploadConfirmation) {
    FileUploadConfirmationDialog(
      fileName,
      fileSize,
      viewModel::startFileUpload,
      {
        // Clears the flag before relaunching the picker, so the confirmation does not reappear
        // over it.
        viewModel.markFileUploadConfirmationDialogAsSeen()
        launchVideoPicker()
      },
      viewModel::markFileUploadConfirmationDialogAsSeen,
    )
  }
  if (showDiscardRecordingConfirmationDialog) {
    // Every choice hides the dialog before acting, so it never stays open over a resumed,
    // restarted or discarded recording.
    DiscardRecordingDialog(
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
      {
        viewModel.hideDiscardRecordingConfirmationDialog()
        resumeRecording()
      },
    )
  }
}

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
  // RoundedCornerShape with an Int is a percentage: each corner is 40% of the shorter side.
  Box(modifier.clip(RoundedCornerShape(40))) {
    // Any other screen type draws nothing inside the clipped box.
    when (selectedScreen) {
      RecordingMode.CAMERA -> {
        CameraPreview(
          lensFacingState,
          viewModel::getDisplayMetrics,
          viewModel::getCameraRotation,
          viewModel::connectCameraPreview,
        )
        // The overlay holds the record toggle, so hiding controls also hides that toggle.
        if (!hideRecordingControls) {
          RecordingOverlay(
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
        ScreenRecordingSection(
          isRecordingInProgress,
          isLandscape,
          withCamera,
          withMicrophone,
          onCloseTapped = onCloseTapped,
          showRecordingSettings = showRecordingSettings,
          toggleCamera = { viewModel.toggleScreenRecordingCamera() },
          toggleMicrophone = { viewModel.toggleScreenRecordingMicrophone() },
          startScreenRecording = startScreenRecording,
          stopScreenRecording = stopScreenRecording,
        )
      }
      RecordingMode.AUDIO -> {
        AudioRecordingPreview(isRecordingInProgress, isLandscape, avatarUrl)
        if (!hideRecordingControls) {
          RecordingOverlay(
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
        // Upload content uses LoomTheme rather than the surrounding dark theme.
        LoomTheme {
          VideoPickerContent(launchVideoPicker, onCloseTapped)
        }
      }
      else -> {}
    }
  }
}
